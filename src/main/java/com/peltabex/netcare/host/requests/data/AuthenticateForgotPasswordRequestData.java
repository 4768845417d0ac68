/*
 * Collects the username, member TIN number and secret answer for a forgot-password check and
 * writes each into a JSON object as it is set. toJsonObject returns that object. It holds only the
 * keys whose setters were called with non-null values.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateForgotPasswordRequestData implements JsonBuilder {

    /**
     * The username key here is struUserName, not the strUserName used by the login, profile and
     * audit request data. The two key names are not interchangeable.
     */
    public static final String KEY_USERNAME = "struUserName";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTinNbr";
    public static final String KEY_SECRET_ANSWER = "strSecAns";

    private JSONObject jsonObject;

    private String username;
    private String memberTinNumber;
    private String secretAnswer;

    public AuthenticateForgotPasswordRequestData() {
        jsonObject = new JSONObject();

    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) throws JSONException {
        this.username = username;
        jsonObject.put(KEY_USERNAME, username);
    }

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    public void setMemberTinNumber(String memberTinNumber) throws JSONException {
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
    }

    public String getSecretAnswer() {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer) throws JSONException {
        this.secretAnswer = secretAnswer;
        jsonObject.put(KEY_SECRET_ANSWER, secretAnswer);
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
