/*
 * Gathers the username, password and auth type for a login request. Each value is written into the
 * JSON object as its setter runs, and toJsonObject returns that object for sending.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateGetUserRequestData implements JsonBuilder {

    public static final String KEY_USERNAME = "strUserName";
    public static final String KEY_PASSWORD = "strUserPassm";
    public static final String KEY_AUTH_TYPE = "intAuthType";

    private JSONObject jsonObject;

    private String username;
    private String password;
    private int authType;

    public AuthenticateGetUserRequestData() {
        jsonObject = new JSONObject();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) throws JSONException {
        this.username = username;
        jsonObject.put(KEY_USERNAME, username);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) throws JSONException {
        this.password = password;
        jsonObject.put(KEY_PASSWORD, password);
    }

    public int getAuthType() {
        return authType;
    }

    /**
     * intAuthType appears in the JSON only after this setter runs. Until then the field reads 0
     * but the key is absent, so the body does not carry that 0.
     */
    public void setAuthType(int authType) throws JSONException {
        this.authType = authType;
        jsonObject.put(KEY_AUTH_TYPE, authType);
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
