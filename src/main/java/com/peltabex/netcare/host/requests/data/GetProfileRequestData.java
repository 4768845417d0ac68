/*
 * Carries a member TIN number and a username for a profile lookup. Each setter mirrors its value
 * into the JSON object that toJsonObject returns.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProfileRequestData implements JsonBuilder {

    /**
     * Uses strMemTINNbr with capital TIN, unlike the strMemTinNbr key in the deductible and
     * security-question request data.
     */
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTINNbr";
    public static final String KEY_USERNAME = "strUserName";

    private JSONObject jsonObject;


    private String memberTinNumber;
    private String userName;

    public GetProfileRequestData() {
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
        return userName;
    }

    public void setUsername(String userName) throws JSONException {
        this.userName = userName;
        jsonObject.put(KEY_USERNAME, userName);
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
