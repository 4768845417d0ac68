/*
 * Wraps one country value in a JSON object for a state and city lookup. setCountry writes both the
 * field and the strCountry key, and toJsonObject returns that object.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStateCityRequestData implements JsonBuilder {

    /**
     * Until setCountry runs, the JSON is empty.
     */
    public static final String KEY_COUNTRY = "strCountry";

    private JSONObject jsonObject;


    private String country;

    public GetStateCityRequestData() {
        jsonObject = new JSONObject();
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
