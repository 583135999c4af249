/*
 * Holds a tip's id, numeric type and amount parsed from JSON, together with string keys and type
 * codes defined alongside.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class Tip extends JsonModel{

    /**
     * The ACTION strings build on one another: ACTION_ID and ACTION_AMOUNT add .id and .amount to
     * ACTION.
     */
    public static final String ACTION = "com.solrozo.app.model.base.tip";// action
    public static final String ACTION_ID = "com.solrozo.app.model.base.tip.id";// id
    public static final String ACTION_AMOUNT = "com.solrozo.app.model.base.tip.amount";// 提示数量

    /**
     * These are plain int codes. type is a boxed Integer that is null when absent, so it must be
     * checked for null before being compared with them.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_2 = 2;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_241 = 241;
    public static final int TYPE_242 = 242;
    public static final int TYPE_25 = 25;

    /** ID*/
    public Long tipId;
    /** 类型*/
    public Integer type;
    /** 数量*/
    public Integer amount;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.tipId = optLong(object, "tipId");
        this.type = optInt(object, "type");
        this.amount = optInt(object, "amount");
    }
}
