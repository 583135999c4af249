package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsRecord extends JsonModel{

    public long smsRecordId;

    /**
     * The field is a primitive long, so a null from optLong is unboxed on assignment.
     */
    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.smsRecordId = optLong(object, "smsRecordId");
    }
}
