/*
 * Supplies an empty JSON object as the body for a country list request. There are no fields to
 * set, and toJsonArray returns null.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCountryRequestData implements JsonBuilder {

    private JSONObject jsonObject;

    public GetCountryRequestData() {
        jsonObject = new JSONObject();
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
