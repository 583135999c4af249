package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsRecord extends JsonModel{

    public long smsRecordId;

    /**
     * A missing or JSON-null id leaves 0, the value the callers hold before any code is sent.
     */
    @Override
    public void parseJson(JSONObject object) throws JSONException{
        Long smsRecordId = optLong(object, "smsRecordId");
        this.smsRecordId = smsRecordId != null ? smsRecordId : 0;
    }
}
