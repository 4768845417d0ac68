/*
 * Builds the side-menu audit POST request as a NetcareJsonArrayRequest. RegisterAudit converts
 * RegisterAuditRequestData to JSON and supplies mode 1 and the HostUrls.SIDE_MENU address. The
 * public constructor is the only one, and it stores these values and installs listeners that only
 * log. The setters can replace those listeners until buildRequest reads them.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class SideMenuRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * The static TAG means RegisterAudit instances log as SideMenuRequest.
	 */
	public final static String TAG = SideMenuRequest.class.getSimpleName();
	
	private JSONObject params;
	private int requestMode;
	private String URL;
	
	/**
	 * It shares the value 1 and the name with ProductListingRequest.MODE_REGISTER_AUDIT, but the
	 * two are separate constants tied to different URLs.
	 */
	public final static int MODE_REGISTER_AUDIT = 1;
	
	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;
	
	public SideMenuRequest(JSONObject params, int requestMode, String URL) {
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
					// Every mode falls into the default branch, so success handling amounts to the
					// debug log above.
					default:
						break;
				}
			}
		};
		
		errorResponseListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A null localized message prints as "Error: null".
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
					default:
						break;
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
		// Each call returns a fresh request that holds the listener fields as they are at this
		// point.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(Method.POST, URL, params, successResponseListener, errorResponseListener);
		return jsonArrReq;
	}
	
	public static class RegisterAudit extends SideMenuRequest {
		public RegisterAudit(RegisterAuditRequestData params) { 
			// It uses the same data type as ProductListingRequest.RegisterAudit but the SIDE_MENU
			// address.
			super(params.toJsonObject(), MODE_REGISTER_AUDIT, 
					HostUrls.SIDE_MENU.Modules.REGISTER_AUDIT.getUrl());
		}
	}
}
