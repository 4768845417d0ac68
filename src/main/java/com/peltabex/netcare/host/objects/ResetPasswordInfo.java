/*
 * Reads a status string from an org.json response under strStatus and exposes it, with setStatus
 * keeping the field and the map entry equal.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordInfo implements JsonBuilder{

    private JSONObject jsonObject;
    private String status;

    //key values
    public static final String KEY_STATUS = "strStatus";


    public ResetPasswordInfo() {
        jsonObject = new JSONObject();
    }

    public ResetPasswordInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;

        try {
            this.status = jsonObj.getString(KEY_STATUS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public String getStatus() {
        return status;
    }

    /**
     * With org.json, a null status removes strStatus from the map instead of storing a JSON null.
     */
    public void setStatus(String status) throws JSONException {
        this.status = status;
        jsonObject.put(KEY_STATUS, status);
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
