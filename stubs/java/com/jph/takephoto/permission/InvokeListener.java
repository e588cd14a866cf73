// Stand-in for TakePhoto (not served by any registry): asked whether a TakePhoto call has its permissions.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
