/*
 * Records an audit entry made of a username, member TIN number, module name and entry date-time.
 * Each setter writes its field and its key into the JSON object that toJsonObject returns. The
 * JSON contains only the keys whose setters were called.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAuditRequestData implements JsonBuilder {

    public static final String KEY_USERNAME = "strUserName";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTINNbr";
    public static final String KEY_MODULE = "strModule";
    /**
     * The entry date-time is a string supplied by the caller. This class neither fills in the
     * current time nor checks the format.
     */
    public static final String KEY_ENRTY_DATE_TIME = "strEntryDTime";

    private JSONObject jsonObject;

    private String username;
    private String memberTinNumber;
    private String module;
    private String entryDateTime;

    public RegisterAuditRequestData() {
        jsonObject = new JSONObject();
    }

    public String getModule() {
        return module;
    }

    /**
     * Setters can run in any order, since a JSONObject gives no meaning to key order. Calling one
     * again overwrites the earlier value under the same key.
     */
    public void setModule(String module) throws JSONException {
        this.module = module;
        jsonObject.put(KEY_MODULE, module);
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

    public String getEntryDateTime() {
        return entryDateTime;
    }

    public void setEntryDateTime(String entryDateTime) throws JSONException {
        this.entryDateTime = entryDateTime;
        jsonObject.put(KEY_ENRTY_DATE_TIME, entryDateTime);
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
