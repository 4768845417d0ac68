/*
 * Builds a GET request for driving directions between two points, encoding both coordinates in the
 * query string rather than the body. The default listeners log, and buildRequest wraps the URL, an
 * empty params object and the current listeners in a NetcareJsonObjectRequest.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonObjectRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.MapDirectionsRequestData;

import org.json.JSONObject;

/**
 * Builds a GET for driving directions; unlike the others it returns a JSON object and its URL
 * starts with the directions service's address, not the web service's.
 */
public class MapDirectionsRequest implements RequestBuilder<NetcareJsonObjectRequest> {
	/**
	 * The only mode of this class. Its value does not collide with the numbers 1 to 5 used by the
	 * other builders.
	 */
	public static final int MODE_GET_DIRECTIONS = 6;
	public static final String TAG = MapDirectionsRequest.class.getSimpleName();
	
	private String URL;
	private JSONObject params;
	private int requestMode;

	/**
	 * Per instance, so each request is built with the listeners set on it.
	 */
	private Response.Listener<JSONObject> successResponseListener;
	private Response.ErrorListener errorResponseListener;

	private MapDirectionsRequest() {
	}

	public MapDirectionsRequest(JSONObject params, int requestMode, String URL) {
		this.params = params;
		this.requestMode = requestMode;
		this.URL = URL;
		// Placed after requestMode is assigned because the default listeners switch on it when
		// they fire.
		initializeDefaults();
	}

	@Override
	public String getUrl() {
		return this.URL;
	}

	private void initializeDefaults() {
		successResponseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.d(TAG, response.toString());
				switch (requestMode) {
				case MODE_GET_DIRECTIONS:
					break;
				}
			}
		};

		errorResponseListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "Error: " + error.getLocalizedMessage());
				switch (requestMode) {
				case MODE_GET_DIRECTIONS:
					break;
				}
			}
		};
	}

	public void setSuccessResponseListener(Response.Listener<JSONObject> successResponseListener) {
		this.successResponseListener = successResponseListener;
	}

	public void setFailResponseListener(Response.ErrorListener errorResponseListener) {
		this.errorResponseListener = errorResponseListener;
	}

	@Override
	public NetcareJsonObjectRequest buildRequest() {
		// Listener references are taken at this call, so later setter calls affect only requests
		// built afterwards. Each call makes a new request.
		NetcareJsonObjectRequest jsonObjectReq = new NetcareJsonObjectRequest(
				Request.Method.GET, 
				this.URL, 
				this.params, 
				successResponseListener, 
				errorResponseListener);
		return jsonObjectReq;
	}

	public static class GetDirections extends MapDirectionsRequest {
		public GetDirections(MapDirectionsRequestData params) {
			// The params object is always empty; the coordinates go into the URL as Java's default
			// double-to-text form. For example, from (1.5, 2.25) to (3.0, 4.0) the URL ends in
			// /maps/api/directions/json?origin=1.5,2.25&destination=3.0,4.0&mode=driving&sensor=false.
			// getFromPoint and getDestinationPoint are each called twice, so a null point throws
			// NullPointerException here.
			super(new JSONObject(), MODE_GET_DIRECTIONS,
					HostUrls.DIRECTIONS_BASE_URL + "/maps/api/directions/json?origin="
							+ params.getFromPoint().latitude
							+ ","
							+ params.getFromPoint().longitude
							+ "&destination="
							+ params.getDestinationPoint().latitude
							+ ","
							+ params.getDestinationPoint().longitude
							+ "&mode=driving&sensor=false");
		}
	}
}
