/*
 * Holds upgrade data: a forced-update flag, a download link and a new-version flag.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeInfo extends JsonModel{

    /** 是否强制更新*/
    public Boolean enforce;
    /** 下载链接*/
    public String downUrl;
    /** 是否有新版本*/
    public boolean hasNewVersion;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.enforce = optBoolean(object, "enforce");
        this.downUrl = optString(object, "downUrl");
        // org.json's optBoolean returns false for an absent key, so hasNewVersion is never null.
        this.hasNewVersion = object.optBoolean("hasNewVersion");
    }
}
