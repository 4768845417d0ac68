/*
 * Wraps the single email address for a reset email request in a JSONObject that is filled when
 * setEmailAddress runs; until then toJsonObject returns an empty object.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SendResetRequestData implements JsonBuilder {
    public static final String KEY_EMAIL_ADDRESS = "strEmailAdd";

    private String emailAddress;
    private JSONObject jsonObject = new JSONObject();

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) throws JSONException {
        this.emailAddress = emailAddress;
        jsonObject.put(KEY_EMAIL_ADDRESS, emailAddress);
    }

    @Override
    public JSONObject toJsonObject() {
        // Returns the same instance on each call, not a copy.
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        return null;
    }
}
