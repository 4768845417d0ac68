/*
 * Builds POST requests for the events endpoints, each expecting a JSON array back. Each nested
 * subclass turns a typed data object into JSON and fixes the mode and URL from HostUrls.EVENTS. A
 * caller may replace either listener and then calls buildRequest, which packs the URL, params and
 * current listeners into a NetcareJsonArrayRequest. The builder holds no other state, so one
 * instance can build several requests.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.GetNewsEventsRequestData;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsRequest implements RequestBuilder<NetcareJsonArrayRequest> {
	/**
	 * A mode only tells requests of this class apart inside the default listeners. Other builders
	 * reuse the same names with other numbers, so never compare modes across classes.
	 */
	public static final int MODE_GET_NEWS_EVENTS = 2, 
							MODE_REGISTER_AUDIT = 1;
	public static final String TAG = EventsRequest.class.getSimpleName();
	
	private String URL;
	private JSONObject params;
	private int requestMode;

	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONArray> successResponseListener;
	private Response.ErrorListener errorResponseListener;

	/**
	 * Private, so code outside this class must use the three-argument constructor, which sets up
	 * the default listeners.
	 */
	private EventsRequest() {
	}

	public EventsRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		// Runs after requestMode is set because the default listeners read it when they fire.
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
				case MODE_GET_NEWS_EVENTS:
					break;
				}
			}
		};

		errorResponseListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// getLocalizedMessage can return null, and string concatenation then logs "Error:
				// null".
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
				case MODE_REGISTER_AUDIT:
					break;
				case MODE_GET_NEWS_EVENTS:
					break;
				}
			}
		};
	}

	/**
	 * Replaces the listener of this EventsRequest only.
	 */
	public void setSuccessResponseListener(Response.Listener<JSONArray> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}

	public void setFailResponseListener(Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}

	@Override
	public NetcareJsonArrayRequest buildRequest() {
		// Passes the listener references held at this moment, so a setter called afterwards does
		// not change a request already built. Each call returns a new request object.
		NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(
				Request.Method.POST, 
				this.URL, 
				this.params, 
				successResponseListener, 
				errorResponseListener);
		return jsonArrReq;
	}

	public static class RegisterAudit extends EventsRequest {
		/**
		 * If params is null, toJsonObject throws NullPointerException while the super arguments
		 * are evaluated, before any field is set.
		 */
		public RegisterAudit(RegisterAuditRequestData params) {
			super(params.toJsonObject(), 
					MODE_REGISTER_AUDIT, 
					HostUrls.EVENTS.Modules.REGISTER_AUDIT.getUrl());
		}
	}

	public static class GetNewsEvents extends EventsRequest {
		public GetNewsEvents(GetNewsEventsRequestData params) {
			super(params.toJsonObject(), 
					MODE_GET_NEWS_EVENTS, 
					HostUrls.EVENTS.Modules.GET_NEWS_EVENTS.getUrl());
		}
	}
}
