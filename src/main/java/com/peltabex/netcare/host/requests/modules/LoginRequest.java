/*
 * Builds POST requests for the login flow, authenticating a user and fetching user id information,
 * each expecting a JSON array back. Each nested subclass converts its typed data object to JSON
 * and fixes the mode constant and URL from HostUrls.LOGIN. Callers may replace the default logging
 * listeners, then call buildRequest, which combines the URL, params and current listeners into a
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
import com.peltabex.netcare.host.requests.data.AuthenticateGetUserRequestData;
import com.peltabex.netcare.host.requests.data.GetUserIdInfoRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * These numbers mean something only inside this class's default listeners.
	 * FindProviderRequest, for example, uses 2 for MODE_REGISTER_AUDIT.
	 */
	public static final int MODE_AUTHEN_GET_USER = 1,
							MODE_GET_USER_ID_INFO = 2;
	public static final String TAG = LoginRequest.class.getSimpleName();
	
	private String URL;
	private JSONObject params;
	private int requestMode;

	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;

	/**
	 * Private, so outside code must use the constructor that also installs the default listeners.
	 */
	private LoginRequest() {
	}

	public LoginRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		// Must run after requestMode is set; starts this instance with the logging defaults.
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
				case MODE_AUTHEN_GET_USER:
					break;
				case MODE_GET_USER_ID_INFO:
					break;
				}
			}
		};

		errorResponseListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A VolleyError without a message makes getLocalizedMessage return null, logged as
				// "Error: null".
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
				case MODE_AUTHEN_GET_USER:
					break;
				case MODE_GET_USER_ID_INFO:
					break;
				}
			}
		};
	}

	/**
	 * Affects this LoginRequest only.
	 */
	public void setSuccessResponseListener(Response.Listener<JSONArray> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}

	public void setFailResponseListener(Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}

	@Override
	public NetcareJsonArrayRequest buildRequest() {
		// The request keeps the listener references held now, so a setter called later changes
		// only requests built after it. Every call makes a new request.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(
				Request.Method.POST, 
				this.URL, 
				this.params, 
				successResponseListener, 
				errorResponseListener);
		return jsonArrReq;
	}

	public static class AuthenticateUser extends LoginRequest {
		public AuthenticateUser(AuthenticateGetUserRequestData params) {
			// Passing null data throws NullPointerException on toJsonObject, before the parent
			// constructor runs.
			super(params.toJsonObject(), 
					MODE_AUTHEN_GET_USER, 
					HostUrls.LOGIN.Modules.AUTHEN_GET_USER.getUrl());
		}
	}

	public static class GetUserIdInfo extends LoginRequest {
		public GetUserIdInfo(GetUserIdInfoRequestData params) {
			super(params.toJsonObject(), 
					MODE_GET_USER_ID_INFO, 
					HostUrls.LOGIN.Modules.GET_USER_ID_INFO.getUrl());
		}
	}
}
