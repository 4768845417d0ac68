/*
 * Models one claim record read from a JSONObject, keeping five string fields alongside the JSON
 * they came from. The parsing constructor assigns fields directly instead of using the setters, so
 * the backing JSON is left untouched. Only the service date field is reformatted, which means
 * getServiceDate and the value under KEY_SERVICE_DATE in toJsonObject can differ in format.
 * Setters update both the field and the JSON.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.helpers.DateHelper;
import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetClaimsInfo implements JsonBuilder {

	public final static String KEY_CHANGE_AMOUNT = "strChgAmt";
	public final static String KEY_FIRSTNAME = "strFirstName";
	public final static String KEY_MEMBER_NUMBER = "strMemNbr";
	public final static String KEY_PROVIDER_NAME = "strProvName";
	public final static String KEY_SERVICE_DATE = "strServiceDate";

	private String changeAmount;
	private String firstName;
	private String memberNumber;
	private String providerName;
	private String serviceDate;

	/**
	 * Backing JSON returned by toJsonObject; the parsing constructor keeps the caller's object
	 * itself, so later setter calls modify that same object.
	 */
	private JSONObject jsonObject;

	public GetClaimsInfo() {
		jsonObject = new JSONObject();
	}

	public GetClaimsInfo(JSONObject jsonObj) {
		this.jsonObject = jsonObj;
		try {
			firstName = jsonObj.getString(KEY_FIRSTNAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			memberNumber = jsonObj.getString(KEY_MEMBER_NUMBER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			providerName = jsonObj.getString(KEY_PROVIDER_NAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			changeAmount = jsonObj.getString(KEY_CHANGE_AMOUNT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The raw value is read with the 12-hour pattern that includes an AM/PM marker and
			// passed along with the date-only target pattern; any failure in reading or converting
			// leaves serviceDate null.
			serviceDate = DateHelper.convertDateString(jsonObj.getString(KEY_SERVICE_DATE), "MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) throws JSONException {
		this.firstName = firstName;
		jsonObject.put(KEY_FIRSTNAME, firstName);
	}

	public String getMemberNumber() {
		return memberNumber;
	}

	public void setMemberNumber(String memberNumber) throws JSONException {
		this.memberNumber = memberNumber;
		jsonObject.put(KEY_MEMBER_NUMBER, memberNumber);
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) throws JSONException {
		this.providerName = providerName;
		jsonObject.put(KEY_PROVIDER_NAME, providerName);
	}

	public String getChangeAmount() {
		return changeAmount;
	}

	public void setChangeAmount(String changeAmount) throws JSONException {
		this.changeAmount = changeAmount;
		jsonObject.put(KEY_CHANGE_AMOUNT, changeAmount);
	}

	public String getServiceDate() {
		return serviceDate;
	}

	/**
	 * Stores the string as given with no date conversion, unlike the parsing constructor.
	 */
	public void setServiceDate(String serviceDate) throws JSONException {
		this.serviceDate = serviceDate;
		jsonObject.put(KEY_SERVICE_DATE, serviceDate);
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
