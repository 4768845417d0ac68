/*
 * Wraps one org.json object holding ten provider string fields, keeping a plain field and a map
 * entry for each. The JSONObject constructor adopts the given object and reads every key through
 * its setter, so each value read is also written back into that same map. The no-argument
 * constructor starts from an empty map, for building one field at a time. Every setter updates
 * both copies, and toJsonObject hands out the live map, so changes made after it is called still
 * show in the returned object.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProviderInfo implements JsonBuilder{

    /**
     * Backing map returned by toJsonObject. After the JSONObject constructor it is the caller's
     * own object, not a copy, so the setters here modify that object too.
     */
    private JSONObject jsonObject;
    private String providerNumber;
    private String providerName;
    private String address1;
    private String address2;
    private String country;
    private String state;
    private String city;
    private String specialist;
    private String idSuffix;
    private String location;

    //key values
    public static final String KEY_PROVIDER_NUMBER = "strPrvNO";
    /**
     * Keys are matched exactly against incoming objects and reused by the setters when writing, so
     * changing one string changes both reading and writing.
     */
    public static final String KEY_PROVIDER_NAME = "strPrvName";
    public static final String KEY_ADDRESS1 = "strAdd1";
    public static final String KEY_ADDRESS2 = "strAdd2";
    public static final String KEY_COUNTRY = "strCountry";
    public static final String KEY_STATE = "strState";
    public static final String KEY_CITY = "strCity";
    public static final String KEY_SPECIALIST = "strSpecialist";
    public static final String KEY_ID_SUFFIX = "strIDSuffix";
    public static final String KEY_LOCATION = "strXYLoc";


    public GetProviderInfo() {
        jsonObject = new JSONObject();
    }

    /**
     * Each field is read in its own try block, so a missing key prints a stack trace and leaves
     * only that field null while the other keys are still read. For example, an object without
     * strAdd2 yields address2 null, with city and the rest filled. A null jsonObj throws
     * NullPointerException out of the constructor, because only JSONException is caught.
     */
    public GetProviderInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;

        try {
            // Going through the setter rather than assigning the field puts the value back under
            // the same key. A failure in either getString or put lands in the same catch.
            this.setProviderNumber(jsonObj.getString(KEY_PROVIDER_NUMBER));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setProviderName(jsonObj.getString(KEY_PROVIDER_NAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setAddress1(jsonObj.getString(KEY_ADDRESS1));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setAddress2(jsonObj.getString(KEY_ADDRESS2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setCountry(jsonObj.getString(KEY_COUNTRY));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setState(jsonObj.getString(KEY_STATE));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setCity(jsonObj.getString(KEY_CITY));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setSpecialist(jsonObj.getString(KEY_SPECIALIST));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setIdSuffix(jsonObj.getString(KEY_ID_SUFFIX));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setLocation(jsonObj.getString(KEY_LOCATION));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getProviderNumber() {
        return providerNumber;
    }

    /**
     * Writes the field and the map together, so the getters and toJsonObject agree. With org.json,
     * putting a null value removes the key instead of storing a JSON null.
     */
    public void setProviderNumber(String providerNumber) throws JSONException {
        this.providerNumber = providerNumber;
        jsonObject.put(KEY_PROVIDER_NUMBER, providerNumber);
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) throws JSONException {
        this.providerName = providerName;
        jsonObject.put(KEY_PROVIDER_NAME, providerName);
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) throws JSONException {
        this.address1 = address1;
        jsonObject.put(KEY_ADDRESS1, address1);
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) throws JSONException {
        this.address2 = address2;
        jsonObject.put(KEY_ADDRESS2, address2);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) throws JSONException {
        this.country = country;
        jsonObject.put(KEY_COUNTRY, country);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) throws JSONException {
        this.state = state;
        jsonObject.put(KEY_STATE, state);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) throws JSONException {
        this.city = city;
        jsonObject.put(KEY_CITY, city);
    }

    public String getSpecialist() {
        return specialist;
    }

    public void setSpecialist(String specialist) throws JSONException {
        this.specialist = specialist;
        jsonObject.put(KEY_SPECIALIST, specialist);
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public void setIdSuffix(String idSuffix) throws JSONException {
        this.idSuffix = idSuffix;
        jsonObject.put(KEY_ID_SUFFIX, idSuffix);
    }

    public String getLocation() {
        return location;
    }

    /**
     * The location value is stored as an opaque string, with no parsing or checking here.
     */
    public void setLocation(String location) throws JSONException {
        this.location = location;
        jsonObject.put(KEY_LOCATION, location);
    }

    @Override
    public JSONObject toJsonObject() {
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        // Only the object form is produced and this returns null, so callers needing JSON must use
        // toJsonObject.
        return null;
    }
}
