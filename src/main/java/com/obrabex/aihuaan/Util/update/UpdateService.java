/*
 * Checks an update-check JSON response against the installed version code and, when the first
 * listed entry is newer, asks the service to show an update dialog.
 */
package com.obrabex.aihuaan.Util.update;

import com.allenliu.versionchecklib.core.AVersionService;
import com.google.gson.Gson;
import com.obrabex.aihuaan.Util.update.mode.UpdateInfo;
import com.hf.retrofitlib.utils.VersionUtil;

public class UpdateService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        UpdateInfo update = new Gson().fromJson(response, UpdateInfo.class);
        int code = VersionUtil.getAppVersionCode(getApplicationContext());
        if (update != null && update.data != null && update.data.size() > 0) {
            // Only entry 0 is read; a version string that is not a plain integer makes
            // Integer.valueOf throw NumberFormatException.
            int newVersionCode = Integer.valueOf(update.data.get(0).androidVersionNum);
            if (newVersionCode > code) {
                service.showVersionDialog(update.data.get(0).androidUrl, "版本更新", update.data.get(0).androidUpdateContent);
            }
        }
    }
}
