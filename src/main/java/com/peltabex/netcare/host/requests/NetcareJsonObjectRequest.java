package com.peltabex.netcare.host.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.peltabex.netcare.host.constants.HostConstants;

import org.json.JSONObject;

/**
 * A Volley request that sends a JSON object body and parses the answer as a JSON object.
 */
public class NetcareJsonObjectRequest extends JsonObjectRequest {

    public NetcareJsonObjectRequest(int method, String url, JSONObject params,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        // Each attempt waits REQUEST_TIMEOUT ms, then up to MAX_RETRIES retries resend the body.
        // The multiplier of 1 doubles the wait on every retry.
        setRetryPolicy(new DefaultRetryPolicy(HostConstants.REQUEST_TIMEOUT,
                HostConstants.MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
