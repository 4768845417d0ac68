/*
 * Wraps a single specialist string, read from and written to an org.json object under the key
 * strSpclst, keeping the field and the map entry in step through the setter.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSpecialistInfo implements JsonBuilder{

    private JSONObject jsonObject;
    private String specialist;

    //key values
    public static final String KEY_SPECIALIST = "strSpclst";


    public GetSpecialistInfo() {
        jsonObject = new JSONObject();
    }

    /**
     * A missing key prints a stack trace and leaves specialist null. The given object is kept by
     * reference and returned by toJsonObject.
     */
    public GetSpecialistInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;

        try {
            this.setSpecialist(jsonObj.getString(KEY_SPECIALIST));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getSpecialist() {
        return specialist;
    }

    public void setSpecialist(String specialist) throws JSONException {
        this.specialist = specialist;
        jsonObject.put(KEY_SPECIALIST, specialist);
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
