/*
 * Wraps a single country string and keeps it mirrored into a JSONObject under KEY_COUNTRY; the
 * parsing constructor reuses the caller's object and routes the value through the setter.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCountryInfo implements JsonBuilder {

	public final static String KEY_COUNTRY = "strCountry";

	private String country;

	private JSONObject jsonObject;

	public GetCountryInfo() {
		jsonObject = new JSONObject();
	}

	public GetCountryInfo(JSONObject jsonObj) {
		this.jsonObject = jsonObj;
		// If the key is absent, getString throws, country stays null and the error is only
		// printed.
		try {
			setCountry(jsonObj.getString(KEY_COUNTRY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) throws JSONException {
		this.country = country;
		jsonObject.put(KEY_COUNTRY, country);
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
