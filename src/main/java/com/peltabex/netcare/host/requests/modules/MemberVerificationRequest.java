/*
 * Builds the POST request that fetches a user's coverage, expecting a JSON array back. Unlike the
 * other builders, GetUserCoverage takes an already built JSONObject instead of a typed data object
 * and passes it through unchanged, with the URL from HostUrls.MEMBER_VERIFICATION. Callers may
 * swap the default logging listeners before buildRequest wraps URL, params and listeners in a
 * NetcareJsonArrayRequest.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberVerificationRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * The single mode of this class, matched only by its own default listeners.
	 */
	public static final int MODE_GET_USER_COVERAGE = 1;
	public static final String TAG = MemberVerificationRequest.class.getSimpleName();
	
	private String URL;
	private JSONObject params;
	private int requestMode;

	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;

	/**
	 * Private, so outside code must go through the constructor that installs the default
	 * listeners.
	 */
	private MemberVerificationRequest() {
	}

	public MemberVerificationRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		// Starts this instance's listeners at the logging defaults.
		initializeDefaults();
	}

	@Override
	public String getUrl() {
		return this.URL;
	}

	private void initializeDefaults() {
		successResponseListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				Log.d(TAG, response.toString());
				switch (requestMode) {
				case MODE_GET_USER_COVERAGE:
					break;
				}
			}
		};

		errorResponseListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// If the error has no message, getLocalizedMessage returns null and the log reads
				// "Error: null".
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
				case MODE_GET_USER_COVERAGE:
					break;
				}
			}
		};
	}

	/**
	 * Per instance; set after construction and before buildRequest.
	 */
	public void setSuccessResponseListener(Response.Listener<JSONArray> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}

	public void setFailResponseListener(Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}

	@Override
	public NetcareJsonArrayRequest buildRequest() {
		// The listener references are read now, so replacing a listener afterwards affects only
		// requests built later. Each call creates a new request object.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(
				Request.Method.POST, 
				this.URL, 
				this.params, 
				successResponseListener, 
				errorResponseListener);
		return jsonArrReq;
	}

	public static class GetUserCoverage extends MemberVerificationRequest {
		public GetUserCoverage(JSONObject params) {
			// The JSONObject is stored as given, with no copy, so changes the caller makes to it
			// before buildRequest end up in the request.
			super(params, MODE_GET_USER_COVERAGE,
					HostUrls.MEMBER_VERIFICATION.Modules.GET_USER_COVERAGE
							.getUrl());
		}
	}
}
