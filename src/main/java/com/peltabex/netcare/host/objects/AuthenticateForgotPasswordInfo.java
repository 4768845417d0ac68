/*
 * Holds the email and secret question of a forgot-password request and mirrors each value into one
 * JSONObject, which toJsonObject returns as is. Values come either from the setters or from a
 * parsed JSONObject whose keys are the two constants below.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateForgotPasswordInfo implements JsonBuilder {
	public final static String KEY_EMAIL = "strEmail";
	public final static String KEY_SECRET_QUESTION = "strSecQstion";

	private String email;
	private String secretQuestion;

	private JSONObject jsonObject;

	public AuthenticateForgotPasswordInfo() {
		jsonObject = new JSONObject();
	}

	public AuthenticateForgotPasswordInfo(JSONObject jsonObj) {
		this.jsonObject = jsonObj;
		// Each key is read in its own try block, so a missing key only leaves that field null
		// while the other is still read.
		try {
			setSecretQuestion(jsonObj.getString(KEY_SECRET_QUESTION));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setEmail(jsonObj.getString(KEY_EMAIL));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getSecretQuestion() {
		return secretQuestion;
	}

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
