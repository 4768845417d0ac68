/*
 * Models one dependent record of twelve string fields parsed from a JSONObject, with setters that
 * write each change back into that same object. The parsing constructor assigns fields directly
 * rather than through the setters, so the JSON keeps its original contents while effectiveDate is
 * reformatted. After construction, getEffectiveDate and the KEY_EFFECTIVE_DATE entry of
 * toJsonObject can therefore hold different text. Any missing key leaves its field null without
 * stopping the rest.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.helpers.DateHelper;
import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDependentInfo implements JsonBuilder {

	/**
	 * Each key string must match the JSON field names exactly, since both the constructor and the
	 * setters look up and write values by these constants.
	 */
	public final static String KEY_DENTAL = "strDental";
	public final static String KEY_DEPENDENT = "strDepedent";
	public final static String KEY_DEP_NUMBER = "strDepNo";
	public final static String KEY_DRUGS = "strDrugs";
	public final static String KEY_EFFECTIVE_DATE = "strEffectiveDate";
	public final static String KEY_MASTER_PLAN = "strMasterPlan";
	public final static String KEY_MEDICAL = "strMedical";
	public final static String KEY_MEMBER_NUMBER = "strMemNbr";
	public final static String KEY_NAME = "strName";
	public final static String KEY_PLAN_NAME = "strPlanName";
	public final static String KEY_STATUS = "strStatus";
	public final static String KEY_VISION = "strVision";
	
	private String dental;
	private String dependent;
	private String depNumber;
	private String drugs;
	private String effectiveDate;
	private String masterPlan;
	private String medical;
	private String memberNumber;
	private String name;
	private String planName;
	private String status;
	private String vision;

	/**
	 * Backing JSON: an empty object from the default constructor, or the caller's own object from
	 * the parsing one, which then sees every later setter call.
	 */
	private JSONObject jsonObject;
	
	public GetDependentInfo() {
		jsonObject = new JSONObject();
	}

	public GetDependentInfo(JSONObject jsonObj) {
		this.jsonObject = jsonObj;
		// Fields are read one at a time, each in its own try block, so a missing key costs only
		// that field.
		try {
			name = jsonObj.getString(KEY_NAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			memberNumber = jsonObj.getString(KEY_MEMBER_NUMBER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			planName = jsonObj.getString(KEY_PLAN_NAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			masterPlan = jsonObj.getString(KEY_MASTER_PLAN);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			medical = jsonObj.getString(KEY_MEDICAL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			dental = jsonObj.getString(KEY_DENTAL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			vision = jsonObj.getString(KEY_VISION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			drugs = jsonObj.getString(KEY_DRUGS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			depNumber = jsonObj.getString(KEY_DEP_NUMBER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			status = jsonObj.getString(KEY_STATUS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			dependent = jsonObj.getString(KEY_DEPENDENT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The raw value is read with the 12-hour pattern that has an AM/PM marker and
			// converted toward the date-only pattern; catching Exception as well covers conversion
			// failures, after which effectiveDate stays null.
			effectiveDate = DateHelper.convertDateString(jsonObj.getString(KEY_EFFECTIVE_DATE), "MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getDental() {
		return dental;
	}

	public void setDental(String dental) throws JSONException {
		this.dental = dental;
		jsonObject.put(KEY_DENTAL, dental);
	}

	public String getDependent() {
		return dependent;
	}

	public void setDependent(String dependent) throws JSONException {
		this.dependent = dependent;
		jsonObject.put(KEY_DEPENDENT, dependent);
	}

	public String getDepNumber() {
		return depNumber;
	}

	public void setDepNumber(String depNumber) throws JSONException {
		this.depNumber = depNumber;
		jsonObject.put(KEY_DEP_NUMBER, depNumber);
	}

	public String getDrugs() {
		return drugs;
	}

	public void setDrugs(String drugs) throws JSONException {
		this.drugs = drugs;
		jsonObject.put(KEY_DRUGS, drugs);
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	/**
	 * Takes the string as given and stores it in both places without any date conversion, so
	 * callers must supply the format they want the getter to return.
	 */
	public void setEffectiveDate(String effectiveDate) throws JSONException {
		this.effectiveDate = effectiveDate;
		jsonObject.put(KEY_EFFECTIVE_DATE, effectiveDate);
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

	public String getMemberNumber() {
		return memberNumber;
	}

	public void setMemberNumber(String memberNumber) throws JSONException {
		this.memberNumber = memberNumber;
		jsonObject.put(KEY_MEMBER_NUMBER, memberNumber);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) throws JSONException {
		this.name = name;
		jsonObject.put(KEY_NAME, name);
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) throws JSONException {
		this.planName = planName;
		jsonObject.put(KEY_PLAN_NAME, planName);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) throws JSONException {
		this.status = status;
		jsonObject.put(KEY_STATUS, status);
	}

	public String getVision() {
		return vision;
	}

	public void setVision(String vision) throws JSONException {
		this.vision = vision;
		jsonObject.put(KEY_VISION, vision);
	}

	@Override
	public JSONObject toJsonObject() {
		// Returns the backing object itself, so edits a caller makes to it also change what this
		// instance later returns, though not its fields.
		return jsonObject;
	}

	@Override
	public JSONArray toJsonArray() {
		// There is no array form; toJsonArray always returns null.
		return null;
	}

}
