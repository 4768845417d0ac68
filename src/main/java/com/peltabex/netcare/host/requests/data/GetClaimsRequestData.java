/*
 * Builds the JSON body for a claims lookup: a member number, a service date range given as two
 * strings, and an auth type. Each setter stores its value and puts it into the JSON object at
 * once. toJsonObject hands back that same object.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetClaimsRequestData implements JsonBuilder {

    public static final String KEY_MEMBER_NUMBER = "strMemNbr";
    /**
     * Both dates are passed through as plain strings. Nothing here checks their format or that the
     * from date comes before the to date.
     */
    public static final String KEY_SERVICE_DATE_FROM = "strServiceDateFrm";
    public static final String KEY_SERVICE_DATE_TO = "strServiceDateTo";
    public static final String KEY_AUTH_TYPE = "intAuthType";

    private JSONObject jsonObject;


    private String memberNumber;
    private String serviceDateFrom;
    private String serviceDateTo;
    private int authType;

    public GetClaimsRequestData() {
        jsonObject = new JSONObject();
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) throws JSONException {
        this.memberNumber = memberNumber;
        jsonObject.put(KEY_MEMBER_NUMBER, memberNumber);
    }

    public String getServiceDateFrom() {
        return serviceDateFrom;
    }

    public void setServiceDateFrom(String serviceDateFrom) throws JSONException {
        this.serviceDateFrom = serviceDateFrom;
        jsonObject.put(KEY_SERVICE_DATE_FROM, serviceDateFrom);
    }

    public String getServiceDateTo() {
        return serviceDateTo;
    }

    public void setServiceDateTo(String serviceDateTo) throws JSONException {
        this.serviceDateTo = serviceDateTo;
        jsonObject.put(KEY_SERVICE_DATE_TO, serviceDateTo);
    }

    public int getAuthType() {
        return authType;
    }

    /**
     * The key is absent until this runs, even though the field already reads 0.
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
