/*
 * Base class for every model here: subclasses implement parseJson and fill their fields through
 * the protected helpers. Scalar helpers return null when the object is null or the key is missing
 * or JSON null; otherwise they call the strict getter, which throws JSONException on a value of
 * the wrong type. List helpers catch JSONException and return null, and they also return null for
 * an empty array. optObject and optObjectList create nested models by reflection and call their
 * parseJson, so nested parsing errors reach the outer parseJson.
 */
package com.solrozo.app.model.base;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model json基类
 */
public abstract class JsonModel{

    /**
     * 解析json
     */
    public abstract void parseJson(JSONObject object) throws JSONException;

    /**
     * Returns the nested JSONObject or null. isNull is true both for a missing key and for JSON
     * null, so one test covers both cases.
     */
    protected JSONObject optJsonObject(JSONObject jsonObject, String key) throws JSONException{
        return (jsonObject != null && !jsonObject.isNull(key)) ? jsonObject.getJSONObject(key) : null;
    }

    /**
     * Follows the same rule as optJsonObject, but for arrays. A value that is present but not an
     * array makes getJSONArray throw JSONException.
     */
    protected JSONArray optJsonArray(JSONObject jsonObject, String key) throws JSONException{
        return (jsonObject != null && !jsonObject.isNull(key)) ? jsonObject.getJSONArray(key) : null;
    }

    /**
     * 获boolean
     */
    protected Boolean optBoolean(JSONObject jsonObject, String key) throws JSONException{
        // Returns a boxed Boolean, so an absent key gives null and can be told apart from false.
        return (jsonObject != null && !jsonObject.isNull(key)) ? jsonObject.getBoolean(key) : null;
    }

    /**
     * 获int
     */
    protected Integer optInt(JSONObject jsonObject, String key) throws JSONException{
        // org.json converts numbers to int, so 3.7 yields 3, and a non-numeric string throws
        // JSONException.
        return (jsonObject != null && !jsonObject.isNull(key)) ? jsonObject.getInt(key) : null;
    }

    /**
     * 获取int list，解析失败时返回null
     */
    protected List<Integer> optIntList(JSONObject jsonObject, String key){
        // The list starts as null, so a null object, a missing key, an empty array or a failed
        // element all return null. Callers never receive an empty list.
        List<Integer> list = null;
        if(jsonObject != null && !jsonObject.isNull(key)){
            try{
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                // The length test makes [] return null; for example, [4, 5] returns [4, 5].
                if(jsonArray != null && jsonArray.length() > 0){
                    list = new ArrayList<Integer>();
                    int length = jsonArray.length();
                    for(int i = 0; i < length; i++){
                        list.add(jsonArray.getInt(i));
                    }
                }
            } catch(JSONException e){
                e.printStackTrace();
                // Discards any elements already added, so a partly parsed array is never returned;
                // for example, [1, "x"] returns null.
                list = null;
            }
        }
        return list;
    }

    /**
     * 获long
     */
    protected Long optLong(JSONObject jsonObject, String key) throws JSONException{
        // Follows the same null rule as optInt. Numbers are converted to long, so ids beyond the
        // int range are kept.
        return (jsonObject != null && !jsonObject.isNull(key)) ? jsonObject.getLong(key) : null;
    }

    /**
     * 获取long list，解析失败时返回null
     */
    protected List<Long> optLongList(JSONObject jsonObject, String key){
        List<Long> list = null;
        if(jsonObject != null && !jsonObject.isNull(key)){
            try{
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if(jsonArray != null && jsonArray.length() > 0){
                    list = new ArrayList<Long>();
                    int length = jsonArray.length();
                    for(int i = 0; i < length; i++){
                        list.add(jsonArray.getLong(i));
                    }
                }
            } catch(JSONException e){
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    /**
     * 获double
     */
    protected Double optDouble(JSONObject jsonObject, String key) throws JSONException{
        return (jsonObject != null && !jsonObject.isNull(key)) ? jsonObject.getDouble(key) : null;
    }

    /**
     * 获取double list，解析失败时返回null
     */
    protected List<Double> optDoubleList(JSONObject jsonObject, String key){
        List<Double> list = null;
        if(jsonObject != null && !jsonObject.isNull(key)){
            try{
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if(jsonArray != null && jsonArray.length() > 0){
                    list = new ArrayList<Double>();
                    int length = jsonArray.length();
                    for(int i = 0; i < length; i++){
                        list.add(jsonArray.getDouble(i));
                    }
                }
            } catch(JSONException e){
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    /**
     * 获取float
     */
    protected Float optFloat(JSONObject jsonObject, String key) throws JSONException{
        // Reads a double and narrows it to float, so precision beyond float is lost: 4.5 stays
        // 4.5, but 0.1 becomes the nearest float.
        return (jsonObject != null && !jsonObject.isNull(key)) ? (float) jsonObject.getDouble(key) : null;
    }

    /**
     * 获取float list，解析失败时返回null
     */
    protected List<Float> optFloatList(JSONObject jsonObject, String key){
        List<Float> list = null;
        if(jsonObject != null && !jsonObject.isNull(key)){
            try{
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if(jsonArray != null && jsonArray.length() > 0){
                    list = new ArrayList<Float>();
                    int length = jsonArray.length();
                    for(int i = 0; i < length; i++){
                        list.add((float) jsonArray.getDouble(i));
                    }
                }
            } catch(JSONException e){
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    /**
     * 获取string
     */
    protected String optString(JSONObject jsonObject, String key) throws JSONException{
        // Most subclasses use this for every text field; an absent or JSON-null key gives null.
        return (jsonObject != null && !jsonObject.isNull(key)) ? jsonObject.getString(key) : null;
    }

    /**
     * 获取string list，解析失败时返回null
     */
    protected List<String> optStringList(JSONObject jsonObject, String key){
        List<String> list = null;
        if(jsonObject != null && !jsonObject.isNull(key)){
            try{
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if(jsonArray != null && jsonArray.length() > 0){
                    list = new ArrayList<String>();
                    int length = jsonArray.length();
                    for(int i = 0; i < length; i++){
                        list.add(jsonArray.getString(i));
                    }
                }
            } catch(JSONException e){
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    /**
     * 获对象
     */
    protected <T extends JsonModel> T optObject(JSONObject jsonObject, String key, Class<T> clazz) throws JSONException{
        // Returns null when the key is absent or JSON null, or when reflection fails.
        if(jsonObject != null && !jsonObject.isNull(key)){
            try{
                // newInstance needs an accessible no-argument constructor. If there is none, the
                // exception is caught below and null is returned.
                T t = clazz.newInstance();
                // getJSONObject throws if the value is not an object. Any JSONException from the
                // nested parseJson is not caught here, so it reaches the caller.
                t.parseJson(jsonObject.getJSONObject(key));
                return t;
            } catch(InstantiationException e){
                e.printStackTrace();
            } catch(IllegalAccessException e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获对象列表
     */
    protected <T extends JsonModel> List<T> optObjectList(JSONObject jsonObject, String key, Class<T> clazz)
            throws JSONException{
        // optJsonArray already handles a null object and a missing or JSON-null key.
        JSONArray jsonArray = optJsonArray(jsonObject, key);
        // An empty array returns null rather than an empty list, matching the primitive list
        // helpers.
        if(jsonArray != null && jsonArray.length() > 0){
            int length = jsonArray.length();
            try{
                List<T> list = new ArrayList<T>();
                T obj;
                for(int i = 0; i < length; i++){
                    obj = clazz.newInstance();
                    // Each element must be a JSON object. Otherwise getJSONObject throws
                    // JSONException, which propagates out of this method.
                    obj.parseJson(jsonArray.getJSONObject(i));
                    list.add(obj);
                }
                return list;
            } catch(InstantiationException e){
                // A reflection failure drops the whole list, including elements already parsed.
                e.printStackTrace();
            } catch(IllegalAccessException e){
                e.printStackTrace();
            }
        }
        return null;
    }
}
