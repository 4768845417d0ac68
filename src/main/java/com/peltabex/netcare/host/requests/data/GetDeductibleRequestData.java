/*
 * Wraps a single member TIN number in a JSON object for a deductible lookup. The setter writes
 * both the field and the strMemTinNbr key.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeductibleRequestData implements JsonBuilder {

    /**
     * Spelled strMemTinNbr here, while the profile, user-ID and audit request data use
     * strMemTINNbr. JSON keys are case-sensitive.
     */
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTinNbr";

    private JSONObject jsonObject;

    private String memberTinNumber;

    public GetDeductibleRequestData() {
        jsonObject = new JSONObject();
    }

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    public void setMemberTinNumber(String memberTinNumber) throws JSONException {
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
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
