/*
 * Carries nine string fields of a deductible record and keeps each one mirrored in a single
 * JSONObject under the matching KEY constant. The parsing constructor adopts the caller's
 * JSONObject as that store and feeds every value through its setter, so each value read is written
 * back under the same key it came from and the JSON content is unchanged. The default constructor
 * starts from an empty object that fills as setters are called. toJsonObject hands out that store
 * itself, and toJsonArray yields null.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeductibleInfo implements JsonBuilder {

	public final static String KEY_ACCURACY_YEAR1 = "strAccyr1";
	public final static String KEY_ACCURACY_YEAR2 = "strAccyr2";
	public final static String KEY_COPAY = "strCopay";
	public final static String KEY_FAMILY_CURRENT_DEDUCTION = "strFamCurrDeduc";
	public final static String KEY_FAMILY_DEDUCTIBLE = "strFamDeductible";
	public final static String KEY_INDIVIDUAL_CURRENT_DEDUCTION = "strIndCurrDeduc";
	public final static String KEY_INDIVIDUAL_DEDUCTIBLE = "strIndivDeductible";
	public final static String KEY_LAST_NAME = "strLastName";
	public final static String KEY_MEMBER_TIN_NUMBER = "strMemTinNbr";

	private String accuracyYear1;
	private String accuracyYear2;
	private String copay;
	private String familyCurrentDeduction;
	private String familyDeductible;
	private String individualCurrentDeduction;
	private String individualDeductible;
	private String lastName;
	private String memberTinNumber;

	/**
	 * Shared store behind every field's matching key; changes a caller makes to the object from
	 * toJsonObject show up in later serialization but not in the string fields.
	 */
	private JSONObject jsonObject;

	public GetDeductibleInfo() {
		jsonObject = new JSONObject();
	}

	public GetDeductibleInfo(JSONObject jsonObj) {
		this.jsonObject = jsonObj;
		// Every field is read in a separate try block, so one absent key leaves only that field
		// null and skips its put, while the remaining keys are still read in the order below.
		try {
			setMemberTinNumber(jsonObj.getString(KEY_MEMBER_TIN_NUMBER));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setLastName(jsonObj.getString(KEY_LAST_NAME));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setIndividualDeductible(jsonObj.getString(KEY_INDIVIDUAL_DEDUCTIBLE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setFamilyDeductible(jsonObj.getString(KEY_FAMILY_DEDUCTIBLE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setCopay(jsonObj.getString(KEY_COPAY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setIndividualCurrentDeduction(jsonObj
					.getString(KEY_INDIVIDUAL_CURRENT_DEDUCTION));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setFamilyCurrentDeduction(jsonObj
					.getString(KEY_FAMILY_CURRENT_DEDUCTION));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setAccuracyYear1(jsonObj.getString(KEY_ACCURACY_YEAR1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setAccuracyYear2(jsonObj.getString(KEY_ACCURACY_YEAR2));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getMemberTinNumber() {
		return memberTinNumber;
	}

	/**
	 * Assigns the field before the put, so the two stay in step whenever put succeeds; a null
	 * argument clears the field and removes the key from the JSON, as JSONObject.put does for null
	 * values. The other setters follow the same pattern.
	 */
	public void setMemberTinNumber(String memberTinNumber) throws JSONException {
		this.memberTinNumber = memberTinNumber;
		jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) throws JSONException {
		this.lastName = lastName;
		jsonObject.put(KEY_LAST_NAME, lastName);
	}

	public String getIndividualDeductible() {
		return individualDeductible;
	}

	public void setIndividualDeductible(String individualDeductible)
			throws JSONException {
		this.individualDeductible = individualDeductible;
		jsonObject.put(KEY_INDIVIDUAL_DEDUCTIBLE, individualDeductible);
	}

	public String getFamilyDeductible() {
		return familyDeductible;
	}

	public void setFamilyDeductible(String familyDeductible)
			throws JSONException {
		this.familyDeductible = familyDeductible;
		jsonObject.put(KEY_FAMILY_DEDUCTIBLE, familyDeductible);
	}

	public String getCopay() {
		return copay;
	}

	public void setCopay(String copay) throws JSONException {
		this.copay = copay;
		jsonObject.put(KEY_COPAY, copay);
	}

	public String getIndividualCurrentDeduction() {
		return individualCurrentDeduction;
	}

	public void setIndividualCurrentDeduction(String individualCurrentDeduction)
			throws JSONException {
		this.individualCurrentDeduction = individualCurrentDeduction;
		jsonObject.put(KEY_INDIVIDUAL_CURRENT_DEDUCTION,
				individualCurrentDeduction);
	}

	public String getFamilyCurrentDeduction() {
		return familyCurrentDeduction;
	}

	public void setFamilyCurrentDeduction(String familyCurrentDeduction)
			throws JSONException {
		this.familyCurrentDeduction = familyCurrentDeduction;
		jsonObject.put(KEY_FAMILY_CURRENT_DEDUCTION, familyCurrentDeduction);
	}

	public String getAccuracyYear1() {
		return accuracyYear1;
	}

	public void setAccuracyYear1(String accuracyYear1) throws JSONException {
		this.accuracyYear1 = accuracyYear1;
		jsonObject.put(KEY_ACCURACY_YEAR1, accuracyYear1);
	}

	public String getAccuracyYear2() {
		return accuracyYear2;
	}

	public void setAccuracyYear2(String accuracyYear2) throws JSONException {
		this.accuracyYear2 = accuracyYear2;
		jsonObject.put(KEY_ACCURACY_YEAR2, accuracyYear2);
	}

	@Override
	public JSONObject toJsonObject() {
		// Returns the live store, not a copy, so it reflects every setter call made so far.
		return jsonObject;
	}

	@Override
	public JSONArray toJsonArray() {
		// This type has no array form; callers of toJsonArray get null and must use toJsonObject.
		return null;
	}

}
