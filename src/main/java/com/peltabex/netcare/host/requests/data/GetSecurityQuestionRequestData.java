/*
 * Carries a username and member TIN number for a security-question lookup. Each setter writes both
 * the field and its key into the JSON object that toJsonObject returns.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSecurityQuestionRequestData implements JsonBuilder {

    /**
     * Shares the struUserName key with AuthenticateForgotPasswordRequestData rather than the
     * strUserName used by the login request.
     */
    public static final String KEY_USERNAME = "struUserName";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTinNbr";

    private JSONObject jsonObject;

    private String memberTinNumber;
    private String username;

    public GetSecurityQuestionRequestData() {
        jsonObject = new JSONObject();
    }

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    public void setMemberTinNumber(String memberTinNumber) throws JSONException {
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) throws JSONException {
        this.username = username;
        jsonObject.put(KEY_USERNAME, username);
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
