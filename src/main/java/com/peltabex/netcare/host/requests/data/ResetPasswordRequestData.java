/*
 * Collects the fields of a password reset and writes each into one JSONObject as its setter runs.
 * toJsonObject therefore returns the finished request body, holding only the keys whose setters
 * were called.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ResetPasswordRequestData implements JsonBuilder {
    public static final String KEY_USERNAME = "struUserName";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTinNbr";
    public static final String KEY_NEW_PASSWORD = "strNewPass";

    private String userName;
    private String memberTinNumber;
    private String newPassword;
    private JSONObject jsonObject = new JSONObject();

    public String getUsername() {
        return userName;
    }

    /**
     * Setting again overwrites the same key; a null argument removes the key from the JSON while
     * the field holds null.
     */
    public void setUsername(String username) throws JSONException {
        this.userName = username;
        jsonObject.put(KEY_USERNAME, username);
    }

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    public void setMemberTinNumber(String memberTinNumber) throws JSONException{
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) throws JSONException {
        this.newPassword = newPassword;
        jsonObject.put(KEY_NEW_PASSWORD, newPassword);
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
