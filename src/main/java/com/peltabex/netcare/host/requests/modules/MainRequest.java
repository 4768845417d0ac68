/*
 * Builds the single POST request this module sends, an audit registration expecting a JSON array
 * back. RegisterAudit supplies the JSON from its data object and the URL from HostUrls.MAIN.
 * Callers may swap the default logging listeners before buildRequest wraps everything in a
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
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * The only mode here, so the default listeners' switch has a single case to match.
	 */
	public static final int MODE_REGISTER_AUDIT = 1;
	public static final String TAG = MainRequest.class.getSimpleName();
	
	private String URL;
	private JSONObject params;
	private int requestMode;

	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;

	/**
	 * Private, so outside callers go through the three-argument constructor and get working
	 * default listeners.
	 */
	private MainRequest() {
	}

	public MainRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		// Sets both listeners of this instance to the logging defaults.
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
				case MODE_REGISTER_AUDIT:
					break;
				}
			}
		};

		errorResponseListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// getLocalizedMessage can be null; concatenation then logs "Error: null".
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
				case MODE_REGISTER_AUDIT:
					break;
				}
			}
		};
	}

	/**
	 * Per instance; set after constructing, before buildRequest.
	 */
	public void setSuccessResponseListener(Response.Listener<JSONArray> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}

	public void setFailResponseListener(Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}

	@Override
	public NetcareJsonArrayRequest buildRequest() {
		// Listener references are read from the fields at this call, so replacing one afterwards
		// leaves an already built request unchanged. Each call returns a new request object.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(
				Request.Method.POST, 
				this.URL, 
				this.params, 
				successResponseListener, 
				errorResponseListener);
		return jsonArrReq;
	}

	public static class RegisterAudit extends MainRequest {
		public RegisterAudit(RegisterAuditRequestData params) {
			// A null params throws NullPointerException during toJsonObject, before super runs.
			super(params.toJsonObject(), 
					MODE_REGISTER_AUDIT, 
					HostUrls.MAIN.Modules.REGISTER_AUDIT.getUrl());
		}
	}
}
