// Stand-in for TakePhoto (not served by any registry): a TakePhoto call held back while its permissions are asked for.
package com.jph.takephoto.model;

public class InvokeParam {
}
