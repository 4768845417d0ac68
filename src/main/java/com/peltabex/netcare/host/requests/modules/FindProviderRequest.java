/*
 * Builds POST requests for the provider-search endpoints: country list, states and cities,
 * specialists, providers and an audit registration. Each expects a JSON array back. Each nested
 * subclass converts its typed data object to JSON and fixes the mode constant and the URL from
 * HostUrls.FIND_PROVIDER. Callers may replace the default logging listeners before calling
 * buildRequest, which wraps the URL, params and those listeners in a NetcareJsonArrayRequest.
 * Nothing is shared between instances apart from the constants.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.GetCountryRequestData;
import com.peltabex.netcare.host.requests.data.GetProviderRequestData;
import com.peltabex.netcare.host.requests.data.GetSpecialistRequestData;
import com.peltabex.netcare.host.requests.data.GetStateCityRequestData;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindProviderRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * Numbering differs from the other builders. MODE_REGISTER_AUDIT is 2 here but 1 in
	 * EventsRequest and LoginRequest's MODE_GET_USER_ID_INFO shares the value 2, so a mode only
	 * has meaning inside this class's listeners.
	 */
	public static final int MODE_GET_PROVIDER = 1, 
							MODE_REGISTER_AUDIT = 2,
							MODE_GET_COUNTRY = 3,
							MODE_GET_STATE_CITY = 4,
							MODE_GET_SPECIALIST = 5;
	public static final String TAG = FindProviderRequest.class.getSimpleName();
	
	private String URL;
	private JSONObject params;
	private int requestMode;

	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;

	/**
	 * Private, so outside code must go through the three-argument constructor and get the default
	 * listeners.
	 */
	private FindProviderRequest() {
	}

	public FindProviderRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		// Must follow the field assignments since the listeners switch on requestMode.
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
				case MODE_GET_COUNTRY:
					break;
				case MODE_GET_PROVIDER:
					break;
				case MODE_GET_SPECIALIST:
					break;
				case MODE_GET_STATE_CITY:
					break;
				case MODE_REGISTER_AUDIT:
					break;
				}
			}
		};

		errorResponseListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// If the error carries no message, getLocalizedMessage returns null and the log
				// line reads "Error: null".
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
				case MODE_GET_COUNTRY:
					break;
				case MODE_GET_PROVIDER:
					break;
				case MODE_GET_SPECIALIST:
					break;
				case MODE_GET_STATE_CITY:
					break;
				case MODE_REGISTER_AUDIT:
					break;
				}
			}
		};
	}

	/**
	 * Changes the listener of this FindProviderRequest only.
	 */
	public void setSuccessResponseListener(Response.Listener<JSONArray> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}

	public void setFailResponseListener(Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}

	@Override
	public NetcareJsonArrayRequest buildRequest() {
		// The listeners are read from the fields now, so a setter called after this returns does
		// not affect a request already built. Each call creates a fresh request object.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(
				Request.Method.POST, 
				this.URL, 
				this.params, 
				successResponseListener, 
				errorResponseListener);
		return jsonArrReq;
	}

	public static class GetCountry extends FindProviderRequest {
		public GetCountry(GetCountryRequestData params) {
			// A null params throws NullPointerException while the super arguments are evaluated.
			super(params.toJsonObject(), 
					MODE_GET_COUNTRY, 
					HostUrls.FIND_PROVIDER.Modules.GET_COUNTRY.getUrl());
		}
	}

	public static class GetStateCity extends FindProviderRequest {
		public GetStateCity(GetStateCityRequestData params) {
			super(params.toJsonObject(), 
					MODE_GET_STATE_CITY, 
					HostUrls.FIND_PROVIDER.Modules.GET_STATE_CITY.getUrl());
		}
	}
	
	public static class GetSpecialist extends FindProviderRequest {
		public GetSpecialist(GetSpecialistRequestData params) {
			super(params.toJsonObject(), 
					MODE_GET_SPECIALIST, 
					HostUrls.FIND_PROVIDER.Modules.GET_SPECIALIST.getUrl());
		}
	}
	
	public static class GetProvider extends FindProviderRequest {
		public GetProvider(GetProviderRequestData params) {
			super(params.toJsonObject(), 
					MODE_GET_PROVIDER, 
					HostUrls.FIND_PROVIDER.Modules.GET_PROVIDER.getUrl());
		}
	}
	
	public static class RegisterAudit extends FindProviderRequest {
		public RegisterAudit(RegisterAuditRequestData params) {
			// Takes the same RegisterAuditRequestData as the other builders' RegisterAudit classes
			// but posts to the FIND_PROVIDER audit URL. The caller picks the endpoint by choosing
			// which outer class's RegisterAudit to construct.
			super(params.toJsonObject(), 
					MODE_REGISTER_AUDIT, 
					HostUrls.FIND_PROVIDER.Modules.REGISTER_AUDIT.getUrl());
		}
	}
}
