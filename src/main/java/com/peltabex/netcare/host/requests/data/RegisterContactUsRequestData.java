/*
 * Builds a contact-us message from an email address, subject, comment text and entry date. Each
 * setter mirrors its value into the JSON object that toJsonObject returns. Nothing here validates
 * the email or the date.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterContactUsRequestData implements JsonBuilder {

    public static final String KEY_EMAIL = "strEmail";
    public static final String KEY_SUBJECT = "strSubject";
    public static final String KEY_COMMENT = "strComment";
    /**
     * The entry date is whatever string the caller sets. It is not generated here.
     */
    public static final String KEY_ENTRY_DATE = "strEntryDate";


    private JSONObject jsonObject;


    private String email;
    private String subject;
    private String comment;
    private String entryDate;

    public RegisterContactUsRequestData() {
        jsonObject = new JSONObject();
    }

    public String getEmail() {
        return email;
    }

    /**
     * Setting null removes the strEmail key from the JSON rather than storing a null value.
     */
    public void setEmail(String email) throws JSONException {
        this.email = email;
        jsonObject.put(KEY_EMAIL, email);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) throws JSONException {
        this.subject = subject;
        jsonObject.put(KEY_SUBJECT, subject);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) throws JSONException {
        this.comment = comment;
        jsonObject.put(KEY_COMMENT, comment);
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) throws JSONException {
        this.entryDate = entryDate;
        jsonObject.put(KEY_ENTRY_DATE, entryDate);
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
