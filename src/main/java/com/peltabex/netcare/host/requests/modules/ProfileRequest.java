/*
 * Creates POST requests for the profile host calls, in two fixed forms: GetProfile and
 * UpdateProfile. Each subclass converts its typed data to a JSONObject and passes it to the shared
 * constructor with its own mode number and HostUrls.PROFILE address. Construction installs
 * listeners that only log. The setters may replace those listeners, and buildRequest then packs
 * URL, body and the current listeners into a NetcareJsonArrayRequest.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.GetProfileRequestData;
import com.peltabex.netcare.host.requests.data.UpdateProfileRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * Static and taken from the outer class, so both subclasses log under the name ProfileRequest.
	 */
	public final static String TAG = ProfileRequest.class.getSimpleName();
	
	private JSONObject params;
	private int requestMode;
	private String URL;
	
	/**
	 * The mode numbers are unique only within this class; other request classes reuse 1 and 2.
	 */
	public final static int MODE_GET_PROFILE = 1;
	public final static int MODE_UPDATE_PROFILE = 2;
	
	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;
	
	/**
	 * This constructor is private and sets nothing, which leaves the three-argument constructor as
	 * the only way in from outside.
	 */
	private ProfileRequest() {
		// Do nothing
	}
	
	public ProfileRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		
		// This sets both listeners of the instance to the logging defaults.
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
				// If the VolleyError has no localized message, the log line reads "Error: null".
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
		// The listener fields are read here, not at construction. Whatever the setters last stored
		// is what the request receives.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(Method.POST, URL, params, successResponseListener, errorResponseListener);
		return jsonArrReq;
	}
	
	public static class GetProfile extends ProfileRequest {
		public GetProfile(GetProfileRequestData params) { 
			// A null GetProfileRequestData fails with NullPointerException before any field of
			// this instance is set.
			super(params.toJsonObject(), MODE_GET_PROFILE, 
					HostUrls.PROFILE.Modules.GET_PROFILE.getUrl());
		}
	}
	
	public static class UpdateProfile extends ProfileRequest {
		public UpdateProfile(UpdateProfileRequestData params) { 
			super(params.toJsonObject(), MODE_UPDATE_PROFILE, 
					HostUrls.PROFILE.Modules.UPDATE_PROFILE.getUrl());
		}
	}
}
