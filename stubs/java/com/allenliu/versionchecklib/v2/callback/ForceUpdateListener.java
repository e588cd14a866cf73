// Stand-in for AllenVersionChecker's ForceUpdateListener (not served by any registry): called when
// the user turns down an update that was set as forced.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
