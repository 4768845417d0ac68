/*
 * Wraps one string stored under the key "d" in an org.json object. It is read into a field on
 * construction and written to both field and map by setKey.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAuditInfo implements JsonBuilder {

    private JSONObject jsonObject;
    private String key;

    //key values
    public static final String KEY = "d";

    public RegisterAuditInfo() {
        jsonObject = new JSONObject();
    }

    public RegisterAuditInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;

        try {
            // Assigned directly instead of through setKey, so the passed object is not rewritten.
            // A missing key leaves key null.
            this.key = jsonObj.getString(KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) throws JSONException {
        this.key = key;
        jsonObject.put(KEY, key);
    }

    @Override
    public JSONObject toJsonObject() {
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        return null;
    }
}
