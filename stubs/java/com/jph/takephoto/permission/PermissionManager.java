// Stand-in for TakePhoto (not served by any registry): the answers to a permission check.
package com.jph.takephoto.permission;

public class PermissionManager {
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }
}
