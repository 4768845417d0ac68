/*
 * Builds Volley POST requests for the product-listing host calls and returns them as
 * NetcareJsonArrayRequest objects. Each nested subclass fixes a mode constant and a HostUrls
 * address, and turns its typed request data into the JSON body through toJsonObject. The
 * constructor installs listeners that only log. Callers can swap either listener with the setters,
 * and must do so before buildRequest reads the fields.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.GetProductsRequestData;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListingRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * TAG is static, so logs from GetProducts or RegisterAudit instances also carry the name
	 * ProductListingRequest.
	 */
	public final static String TAG = ProductListingRequest.class.getSimpleName();
	
	private JSONObject params;
	private int requestMode;
	private String URL;
	
	/**
	 * The mode value is kept on the instance, and the default listeners read it when a response or
	 * error arrives.
	 */
	public final static int MODE_REGISTER_AUDIT = 1;
	public final static int MODE_GET_PRODUCTS = 2;
	
	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;
	
	/**
	 * Being private, it stops code outside this class from creating an instance that has no
	 * params, mode or URL.
	 */
	private ProductListingRequest() {
		// Do nothing
	}
	
	public ProductListingRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		
		// This starts the instance with the logging defaults; the setters replace them.
		initializeDefaults();
	}
	
	@Override
	public String getUrl() {
		return URL;
	}

	private void initializeDefaults() {
		successResponseListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				Log.d(TAG, response.toString());
				switch (requestMode) {
					// Do nothing
				}
			}
		};
		
		errorResponseListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Concatenation turns a null localized message into the text "Error: null" rather
				// than throwing.
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
					// Do nothing
				}
			}
		};
	}
	
	public void setSuccessResponseListener(Response.Listener<JSONArray> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}
	
	public void setFailResponseListener(Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}
	
	@Override
	public NetcareJsonArrayRequest buildRequest() {
		// Each call makes a new request with the listeners current at that moment, so a setter
		// called afterwards leaves already built requests unchanged.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(Method.POST, URL, params, successResponseListener, errorResponseListener);
		return jsonArrReq;
	}
	
	public static class RegisterAudit extends ProductListingRequest {
		public RegisterAudit(RegisterAuditRequestData params) { 
			// toJsonObject() is evaluated before the superclass constructor runs, so a null data
			// argument throws NullPointerException here.
			super(params.toJsonObject(), MODE_REGISTER_AUDIT, 
					HostUrls.PRODUCT_LISTING.Modules.REGISTER_AUDIT.getUrl());
		}
	}
	
	public static class GetProducts extends ProductListingRequest {
		public GetProducts(GetProductsRequestData params) { 
			super(params.toJsonObject(), MODE_GET_PRODUCTS, 
					HostUrls.PRODUCT_LISTING.Modules.GET_PRODUCTS.getUrl());
		}
	}
}
