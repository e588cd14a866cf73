/*
 * Update message, link, version and version code as strings, each defaulting to empty.
 */
package com.obrabex.aihuaan.Util.update.mode;

import java.io.Serializable;

public class UpdateInfoObj implements Serializable {

    public String updateMessage = "";
    public String url = "";
    public String version = "";
    public String versionCode = "";
}
