/*
 * Wraps one combined state-city string under the key strStateCity, mirrored between a field and an
 * org.json map that toJsonObject returns as is.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStateCityInfo implements JsonBuilder{

    private JSONObject jsonObject;
    private String stateCity;

    //key values
    public static final String KEY_STATE_CITY = "strStateCity";


    public GetStateCityInfo() {
        jsonObject = new JSONObject();
    }

    /**
     * The passed object becomes the backing map itself, so the setter call here writes the read
     * value back into it. If the key is absent, stateCity stays null.
     */
    public GetStateCityInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;

        try {
            this.setStateCity(jsonObj.getString(KEY_STATE_CITY));
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
