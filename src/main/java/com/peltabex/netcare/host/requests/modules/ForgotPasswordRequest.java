/*
 * Builds POST requests for the two steps of password recovery, fetching the security question and
 * authenticating the answer, each expecting a JSON array back. Each nested subclass turns its
 * typed data object into JSON and fixes the mode and URL from HostUrls.FORGOT_PASSWORD. Callers
 * can replace the default listeners, which log and then switch on requestMode. buildRequest then
 * bundles the URL, params and current listeners into a NetcareJsonArrayRequest.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.AuthenticateForgotPasswordRequestData;
import com.peltabex.netcare.host.requests.data.GetSecurityQuestionRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotPasswordRequest implements
		RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * Values only distinguish the two requests of this class inside the default listeners. Other
	 * builders use the same numbers for different operations.
	 */
	public static final int MODE_GET_SECURITY_QUESTION = 1,
			MODE_AUTH_FORGOT_PASS = 2;
	public static final String TAG = ForgotPasswordRequest.class
			.getSimpleName();

	private String URL;
	private JSONObject params;
	private int requestMode;

	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;

	/**
	 * Private, so any outside caller must supply params, mode and URL through the public
	 * constructor.
	 */
	private ForgotPasswordRequest() {
	}

	public ForgotPasswordRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		// Called last so the anonymous listeners see the final requestMode.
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
				case MODE_GET_SECURITY_QUESTION:
					break;
				case MODE_AUTH_FORGOT_PASS:
					break;
				}
			}
		};

		errorResponseListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// getLocalizedMessage may be null, in which case the log reads "Error: null".
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
				case MODE_GET_SECURITY_QUESTION:
					break;
				case MODE_AUTH_FORGOT_PASS:
					break;
				}
			}
		};
	}

	/**
	 * Sets the listener of this instance; call after construction, since the constructor sets the
	 * logging default.
	 */
	public void setSuccessResponseListener(
			Response.Listener<JSONArray> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}

	public void setFailResponseListener(
			Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}

	@Override
	public NetcareJsonArrayRequest buildRequest() {
		// Captures the listener references current at this call. Replacing a listener later
		// affects only requests built afterwards, and each call yields a new request object.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(
				Request.Method.POST, this.URL, this.params,
				successResponseListener, errorResponseListener);
		return jsonArrReq;
	}

	public static class GetSecurityQuestion extends ForgotPasswordRequest {
		public GetSecurityQuestion(GetSecurityQuestionRequestData params) {
			super(params.toJsonObject(), MODE_GET_SECURITY_QUESTION,
					HostUrls.FORGOT_PASSWORD.Modules.GET_SECURITY_QUESTION
							.getUrl());
		}
	}

	public static class AuthenticateForgotPassword extends
			ForgotPasswordRequest {
		public AuthenticateForgotPassword(
				AuthenticateForgotPasswordRequestData params) {
			// A null params object throws NullPointerException when toJsonObject is called, before
			// the parent constructor runs.
			super(
					params.toJsonObject(),
					MODE_AUTH_FORGOT_PASS,
					HostUrls.FORGOT_PASSWORD.Modules.AUTHENTICATE_FORGOT_PASSWORD
							.getUrl());
		}
	}
}
