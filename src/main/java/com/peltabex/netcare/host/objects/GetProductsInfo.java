/*
 * Describes one product entry with six string fields parsed from, and mirrored into, a JSONObject.
 * The parsing constructor adopts the given object as its store and routes each value through the
 * matching setter in the order of the try blocks below, so the JSON ends with the same content it
 * started with. Setters called later update both the field and that same object, which
 * toJsonObject returns.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductsInfo implements JsonBuilder {

	public final static String KEY_COUNTRY_NAME = "strCountryName";
	public final static String KEY_FILE_LINK = "strFileLink";
	public final static String KEY_INC_ID = "strINCID";
	public final static String KEY_PLAN_NAME = "strPlanName";
	public final static String KEY_PLAN_TYPE = "strPlanType";
	public final static String KEY_PRODUCT_NAME = "strProdName";

	private String countryName;
	private String fileLink;
	private String incId;
	private String planName;
	private String planType;
	private String productName;

	/**
	 * Shared store written by every setter; with the parsing constructor it is the caller's
	 * object, so changes are visible to whoever else holds it.
	 */
	private JSONObject jsonObject;

	public GetProductsInfo() {
		jsonObject = new JSONObject();
	}

	public GetProductsInfo(JSONObject jsonObj) {
		this.jsonObject = jsonObj;
		// A missing key makes getString throw before the setter runs, so that field stays null and
		// nothing is written, while the later keys are still processed.
		try {
			setIncId(jsonObj.getString(KEY_INC_ID));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setProductName(jsonObj.getString(KEY_PRODUCT_NAME));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setPlanType(jsonObj.getString(KEY_PLAN_TYPE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setPlanName(jsonObj.getString(KEY_PLAN_NAME));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setCountryName(jsonObj.getString(KEY_COUNTRY_NAME));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setFileLink(jsonObj.getString(KEY_FILE_LINK));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getIncId() {
		return incId;
	}

	public void setIncId(String incId) throws JSONException {
		this.incId = incId;
		jsonObject.put(KEY_INC_ID, incId);
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) throws JSONException {
		this.productName = productName;
		jsonObject.put(KEY_PRODUCT_NAME, productName);
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) throws JSONException {
		this.planType = planType;
		jsonObject.put(KEY_PLAN_TYPE, planType);
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) throws JSONException {
		this.planName = planName;
		jsonObject.put(KEY_PLAN_NAME, planName);
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) throws JSONException {
		this.countryName = countryName;
		jsonObject.put(KEY_COUNTRY_NAME, countryName);
	}

	public String getFileLink() {
		return fileLink;
	}

	public void setFileLink(String fileLink) throws JSONException {
		// Stores the link text as given; no validation is applied.
		this.fileLink = fileLink;
		jsonObject.put(KEY_FILE_LINK, fileLink);
	}

	@Override
	public JSONObject toJsonObject() {
		return jsonObject;
	}

	@Override
	public JSONArray toJsonArray() {
		// Only the object form is supported; this returns null.
		return null;
	}

}
