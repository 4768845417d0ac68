/*
 * Builds the POST request for user registration, which is the only call this class covers.
 * RegisterUser turns RegisterUserRequestData into JSON and pins the mode and the
 * HostUrls.REGISTRATION address. The constructor stores these values and sets logging listeners.
 * The setters can replace those listeners before buildRequest wraps everything in a
 * NetcareJsonArrayRequest.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.RegisterUserRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * Because TAG is static, it stays "RegistrationRequest" even for RegisterUser instances.
	 */
	public final static String TAG = RegistrationRequest.class.getSimpleName();
	
	private JSONObject params;
	private int requestMode;
	private String URL;
	
	/**
	 * This is the single mode here, so every instance built through RegisterUser carries the value
	 * 1.
	 */
	public final static int MODE_REGISTER_USER = 1;
	
	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;
	
	/**
	 * The private constructor leaves params, mode and URL null or zero. It is not called from the
	 * code shown.
	 */
	private RegistrationRequest() {
		// Do nothing
	}
	
	public RegistrationRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		
		// Each construction starts both listeners of the instance with defaults that only log.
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
				// response.toString() serializes the whole array into the debug log.
				Log.d(TAG, response.toString());
				switch (requestMode) {
					// Do nothing
				}
			}
		};
		
		errorResponseListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// When the error carries no localized message, concatenation yields "Error: null"
				// instead of an exception.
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
		// The instance's current listeners are taken at this point, so setters must be called
		// before building.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(Method.POST, URL, params, successResponseListener, errorResponseListener);
		return jsonArrReq;
	}
	
	public static class RegisterUser extends RegistrationRequest {
		public RegisterUser(RegisterUserRequestData params) { 
			// The argument is dereferenced before super() runs, so passing null throws
			// NullPointerException.
			super(params.toJsonObject(), MODE_REGISTER_USER, 
					HostUrls.REGISTRATION.Modules.REGISTER_USER.getUrl());
		}
	}
}
