/*
 * Gathers the editable profile fields and copies each into one shared JSONObject when its setter
 * is called, so the object returned by toJsonObject is the request body. Getters read the Java
 * fields only. Keys whose setters never ran are absent from the body rather than sent empty.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UpdateProfileRequestData implements JsonBuilder {
    /**
     * All five key names match the ones the registration data uses, so both requests send the same
     * key for the same field.
     */
    public static final String KEY_USERNAME = "strUserName";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTINNbr";
    public static final String KEY_EMAIL_ADDRESS = "strEmailAdd";
    public static final String KEY_SECRET_QUESTION = "strSecQstion";
    public static final String KEY_SECRET_ANSWER = "strSecAns";

    private String username;
    private String memberTinNumber;
    private String emailAddress;
    private String secretQuestion;
    private String secretAnswer;
    private JSONObject jsonObject = new JSONObject();

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    /**
     * A second call replaces the earlier value; null removes the key from the JSON.
     */
    public void setMemberTinNumber(String memberTinNumber) throws JSONException {
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) throws JSONException{
        this.username = username;
        jsonObject.put(KEY_USERNAME, username);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) throws JSONException{
        this.emailAddress = emailAddress;
        jsonObject.put(KEY_EMAIL_ADDRESS, emailAddress);
    }

    public String getSecretQuestion() {
        return secretQuestion;
    }

    public void setSecretQuestion(String secretQuestion) throws JSONException {
        this.secretQuestion = secretQuestion;
        jsonObject.put(KEY_SECRET_QUESTION, secretQuestion);
    }

    public String getSecretAnswer() throws JSONException {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer) throws JSONException{
        this.secretAnswer = secretAnswer;
        jsonObject.put(KEY_SECRET_ANSWER, secretAnswer);
    }

    @Override
    public JSONObject toJsonObject() {
        // The internal object is returned, not a copy, so setters called later still change a body
        // that was already handed out.
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        // This data has no array form, so null is returned.
        return null;
    }
}
