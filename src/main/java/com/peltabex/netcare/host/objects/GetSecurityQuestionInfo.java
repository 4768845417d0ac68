/*
 * Holds two strings, a question and an email, mirrored between fields and an org.json map. Reading
 * from an object goes through the setters, so values are written back into that same object. Each
 * key is read in its own try, so one missing key leaves only that field null.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSecurityQuestionInfo implements JsonBuilder{

    private JSONObject jsonObject;
    private String secretQuestion;
    private String email;

    //key values
    public static final String KEY_SECRET_QUESTION = "strSecQstion";
    public static final String KEY_EMAIL = "strEmail";


    public GetSecurityQuestionInfo() {
        jsonObject = new JSONObject();
    }

    public GetSecurityQuestionInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;

        try {
            this.setSecretQuestion(jsonObj.getString(KEY_SECRET_QUESTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setEmail(jsonObj.getString(KEY_EMAIL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getSecretQuestion() {
        return secretQuestion;
    }

    /**
     * Updates the field and the map in one step, so toJsonObject reflects the change at once.
     */
    public void setSecretQuestion(String secretQuestion) throws JSONException {
        this.secretQuestion = secretQuestion;
        jsonObject.put(KEY_SECRET_QUESTION, secretQuestion);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) throws JSONException {
        this.email = email;
        jsonObject.put(KEY_EMAIL, email);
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
