/*
 * Collects the last name, member TIN number, date of birth and member type used to look up a
 * user's ID details. Each setter writes both its field and its key into the JSON object returned
 * by toJsonObject.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserIdInfoRequestData implements JsonBuilder {

    public static final String KEY_LASTNAME = "strLastName";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTINNbr";
    /**
     * The date of birth goes under strDOB as a plain string with no conversion. UserLoginInfo
     * reads its date under dtDOB instead.
     */
    public static final String KEY_DATE_OF_BIRTH = "strDOB";
    public static final String KEY_MEMBER_TYPE = "intMemType";


    private JSONObject jsonObject;


    private String lastName;
    private String memberTinNumber;
    private String dateOfBirth;
    private int memberType;

    public GetUserIdInfoRequestData() {
        jsonObject = new JSONObject();
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) throws JSONException {
        this.lastName = lastName;
        jsonObject.put(KEY_LASTNAME, lastName);
    }

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    public void setMemberTinNumber(String memberTinNumber) throws JSONException {
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) throws JSONException {
        this.dateOfBirth = dateOfBirth;
        jsonObject.put(KEY_DATE_OF_BIRTH, dateOfBirth);
    }

    public int getMemberType() {
        return memberType;
    }

    /**
     * Written as a JSON number. The key is absent until this runs, even though the field reads 0.
     */
    public void setMemberType(int memberType) throws JSONException {
        this.memberType = memberType;
        jsonObject.put(KEY_MEMBER_TYPE, memberType);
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
