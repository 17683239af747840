/*
 * Wraps one org.json object per instance and rethrows each org.json exception as the module's own
 * JSONException with only its message, so callers never handle org.json types.
 */
package org.norvotec.module.common.json;

/**
 * JSON对象，解析与生成交由 org.json 完成
 */
public class JSONObject {

    private final org.json.JSONObject json;

    public JSONObject() {
        this.json = new org.json.JSONObject();
    }

    /**
     * @param source JSON对象文本
     * @throws JSONException 文本不是JSON对象时
     */
    public JSONObject(String source) throws JSONException {
        try {
            this.json = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public JSONObject put(String key, Object value) throws JSONException {
        try {
            json.put(key, value);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
        // Returning this lets puts be chained.
        return this;
    }

    public int optInt(String key) {
        // Gives 0 when the key is absent or its value cannot be read as a number.
        return json.optInt(key);
    }

    public String optString(String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
