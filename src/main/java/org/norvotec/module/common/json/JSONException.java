package org.norvotec.module.common.json;

/**
 * Thrown by JSONObject to indicate that there was an error
 * parsing or building JSON.
 *
 */
public class JSONException extends Exception {

    /**
     * Constructs a new JSONException with the specified exception detail
     * message.
     *
     * @param reason The exception detail message.
     */
    public JSONException(String reason) {
        super(reason);
    }
}
