/*
 * Wraps a JSON object and reads each field by its key constant with optString, which gives an
 * empty string for a missing key and the string form of a non-string value. toJsonObject returns
 * the same wrapped object, not a copy, so changes made through it show in the getters. toJsonArray
 * has no array form and returns null.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user's profile, read from the same keys that registration and profile update send. A missing
 * key reads as an empty string.
 */
public class GetProfileInfo implements JsonBuilder {

    /**
     * Public so that code building the same JSON can use the same key names.
     */
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTINNbr";
    public static final String KEY_USERNAME = "strUserName";
    public static final String KEY_LASTNAME = "strLastName";
    public static final String KEY_MIDDLENAME = "strMiddleName";
    public static final String KEY_FIRSTNAME = "strFirstName";
    public static final String KEY_DATE_OF_BIRTH = "strDOB";
    public static final String KEY_EMAIL_ADDRESS = "strEmailAdd";
    public static final String KEY_SECRET_QUESTION = "strSecQstion";
    public static final String KEY_SECRET_ANSWER = "strSecAns";

    private JSONObject jsonObject;

    public GetProfileInfo(JSONObject jsonObj) {
        // The object is kept, not copied; if it is null, every getter throws NullPointerException.
        jsonObject = jsonObj;
    }

    public String getMemberTinNumber() {
        // optString never returns null here, so a blank result cannot tell a missing key from an
        // empty value.
        return jsonObject.optString(KEY_MEMBER_TIN_NUMBER);
    }

    public String getUsername() {
        return jsonObject.optString(KEY_USERNAME);
    }

    public String getLastname() {
        return jsonObject.optString(KEY_LASTNAME);
    }

    public String getMiddlename() {
        return jsonObject.optString(KEY_MIDDLENAME);
    }

    public String getFirstname() {
        return jsonObject.optString(KEY_FIRSTNAME);
    }

    public String getDateOfBirth() {
        return jsonObject.optString(KEY_DATE_OF_BIRTH);
    }

    public String getEmailAddress() {
        return jsonObject.optString(KEY_EMAIL_ADDRESS);
    }

    public String getSecretQuestion() {
        return jsonObject.optString(KEY_SECRET_QUESTION);
    }

    public String getSecretAnswer() {
        return jsonObject.optString(KEY_SECRET_ANSWER);
    }

    @Override
    public JSONObject toJsonObject() {
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        // Callers must use toJsonObject; there is no array form.
        return null;
    }
}
