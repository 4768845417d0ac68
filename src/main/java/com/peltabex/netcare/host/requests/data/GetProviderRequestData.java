/*
 * Collects country, specialist, state and city values for a provider search. Each setter writes
 * its value and its key into the JSON object that toJsonObject returns.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProviderRequestData implements JsonBuilder {

    /**
     * Only keys whose setters were called with non-null values appear in the JSON. A filter that
     * is never set is left out of the body rather than sent as empty.
     */
    public static final String KEY_COUNTRY = "strCountry";
    public static final String KEY_SPECIALIST = "strSpecialist";
    public static final String KEY_STATE = "strState";
    public static final String KEY_CITY = "strCity";

    private JSONObject jsonObject;

    private String country;
    private String specialist;
    private String city;
    private String state;

    public GetProviderRequestData() {
        jsonObject = new JSONObject();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) throws JSONException {
        this.country = country;
        jsonObject.put(KEY_COUNTRY, country);
    }

    public String getSpecialist() {
        return specialist;
    }

    public void setSpecialist(String specialist) throws JSONException {
        this.specialist = specialist;
        jsonObject.put(KEY_SPECIALIST, specialist);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) throws JSONException {
        this.city = city;
        jsonObject.put(KEY_CITY, city);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) throws JSONException {
        this.state = state;
        jsonObject.put(KEY_STATE, state);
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
