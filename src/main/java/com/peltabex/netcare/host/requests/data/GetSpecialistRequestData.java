/*
 * Sends a country and a combined state and city string for a specialist lookup. Each setter
 * mirrors its value into the JSON object that toJsonObject returns.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSpecialistRequestData implements JsonBuilder {

    public static final String KEY_COUNTRY = "strCountry";
    /**
     * State and city go together as one string under strStateCity. GetProviderRequestData instead
     * sends them under separate keys.
     */
    public static final String KEY_STATE_CITY = "strStateCity";

    private JSONObject jsonObject;

    private String country;
    private String stateCity;

    public GetSpecialistRequestData(){
        jsonObject = new JSONObject();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) throws JSONException {
        this.country = country;
        jsonObject.put(KEY_COUNTRY, country);
    }

    public String getStateCity() {
        return stateCity;
    }

    public void setStateCity(String stateCity) throws JSONException {
        this.stateCity = stateCity;
        jsonObject.put(KEY_STATE_CITY, stateCity);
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
