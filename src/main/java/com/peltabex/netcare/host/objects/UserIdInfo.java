/*
 * Wraps twelve string fields of a member record read from an org.json object. The JSONObject
 * constructor assigns each field straight from the map without writing back, each in its own try,
 * so one missing key leaves only that field null. The setters, by contrast, update both the field
 * and the map, and toJsonObject returns that map itself. Adding a field therefore takes a key
 * constant, a read in the constructor and a paired setter.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIdInfo implements JsonBuilder{

    /**
     * Live map shared with the caller when built from a JSONObject. Setter calls change it, and
     * toJsonObject returns it without copying.
     */
    private JSONObject jsonObject;
    private String name;
    private String memberNumber;
    private String planName;
    private String masterPlan;
    private String medical;
    private String dental;
    private String vision;
    private String drugs;
    private String depNumber;
    private String status;
    private String dependent;
    /**
     * Kept as the raw string that was read, with no date parsing or validation.
     */
    private String effectiveDate;

    //key values
    public static final String KEY_NAME = "strName";
    /**
     * Each key string must stay exactly as written, because the constructor looks values up by it
     * and the setters write under it.
     */
    public static final String KEY_MEMBER_NUMBER = "strMemNbr";
    public static final String KEY_PLAN_NAME = "strPlanName";
    public static final String KEY_MASTER_PLAN = "strMasterPlan";
    public static final String KEY_MEDICAL = "strMedical";
    public static final String KEY_DENTAL = "strDental";
    public static final String KEY_VISION = "strVision";
    public static final String KEY_DRUGS = "strDrugs";
    public static final String KEY_DEP_NUMBER = "strDepNo";
    public static final String KEY_STATUS = "strStatus";
    public static final String KEY_DEPENDENT = "strDepedent";
    public static final String KEY_EFFECTIVE_DATE = "strEffectiveDate";


    /**
     * Empty map and all twelve fields null, for filling through the setters before calling
     * toJsonObject.
     */
    public UserIdInfo() {
        jsonObject = new JSONObject();
    }

    /**
     * Example: an object holding only strName and strMemNbr gives name and memberNumber set, the
     * other ten fields null, and ten printed stack traces. A null jsonObj throws
     * NullPointerException, which is not caught.
     */
    public UserIdInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;

        try {
            // Direct assignment, unlike a setter call, reads without putting the value back into
            // the map.
            this.name = jsonObj.getString(KEY_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.memberNumber = jsonObj.getString(KEY_MEMBER_NUMBER);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.planName = jsonObj.getString(KEY_PLAN_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.masterPlan = jsonObj.getString(KEY_MASTER_PLAN);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.medical = jsonObj.getString(KEY_MEDICAL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.dental = jsonObj.getString(KEY_DENTAL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.vision = jsonObj.getString(KEY_VISION);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.drugs = jsonObj.getString(KEY_DRUGS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.depNumber = jsonObj.getString(KEY_DEP_NUMBER);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A missing strStatus leaves status null while dependent and effectiveDate are still
            // read afterwards.
            this.status = jsonObj.getString(KEY_STATUS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.dependent = jsonObj.getString(KEY_DEPENDENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.effectiveDate = jsonObj.getString(KEY_EFFECTIVE_DATE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getName() {
        return name;
    }

    /**
     * Field and map change together. Passing null clears the field and, with org.json, removes
     * strName from the map.
     */
    public void setName(String name) throws JSONException {
        this.name = name;
        jsonObject.put(KEY_NAME, name);
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) throws JSONException {
        this.memberNumber = memberNumber;
        jsonObject.put(KEY_MEMBER_NUMBER, memberNumber);
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) throws JSONException {
        this.planName = planName;
        jsonObject.put(KEY_PLAN_NAME, planName);
    }

    public String getMasterPlan() {
        return masterPlan;
    }

    public void setMasterPlan(String masterPlan) throws JSONException {
        this.masterPlan = masterPlan;
        jsonObject.put(KEY_MASTER_PLAN, masterPlan);
    }

    public String getMedical() {
        return medical;
    }

    public void setMedical(String medical) throws JSONException {
        this.medical = medical;
        jsonObject.put(KEY_MEDICAL, medical);
    }

    public String getDental() {
        return dental;
    }

    public void setDental(String dental) throws JSONException {
        this.dental = dental;
        jsonObject.put(KEY_DENTAL, dental);
    }

    public String getVision() {
        return vision;
    }

    public void setVision(String vision) throws JSONException {
        this.vision = vision;
        jsonObject.put(KEY_VISION, vision);
    }

    public String getDrugs() {
        return drugs;
    }

    public void setDrugs(String drugs) throws JSONException {
        this.drugs = drugs;
        jsonObject.put(KEY_DRUGS, drugs);
    }

    public String getDepNumber() {
        return depNumber;
    }

    /**
     * Stores the value as a string, so any number formatting is left to the caller.
     */
    public void setDepNumber(String depNumber) throws JSONException {
        this.depNumber = depNumber;
        jsonObject.put(KEY_DEP_NUMBER, depNumber);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Overwrites any strStatus already in the map, including one read by the constructor.
     */
    public void setStatus(String status) throws JSONException {
        this.status = status;
        jsonObject.put(KEY_STATUS, status);
    }

    public String getDependent() {
        return dependent;
    }

    public void setDependent(String dependent) throws JSONException {
        this.dependent = dependent;
        jsonObject.put(KEY_DEPENDENT, dependent);
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    /**
     * The map entry follows the field, so toJsonObject shows the new effective date right away.
     */
    public void setEffectiveDate(String effectiveDate) throws JSONException {
        this.effectiveDate = effectiveDate;
        jsonObject.put(KEY_EFFECTIVE_DATE, effectiveDate);
    }

    @Override
    public JSONObject toJsonObject() {
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        // Only the object form exists and this returns null, so callers must use toJsonObject.
        return null;
    }
}
