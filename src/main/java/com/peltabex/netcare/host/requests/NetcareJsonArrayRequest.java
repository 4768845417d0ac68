package com.peltabex.netcare.host.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.peltabex.netcare.host.constants.HostConstants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Volley request that sends a JSON object body and parses the answer as a JSON array.
 */
public class NetcareJsonArrayRequest extends JsonArrayRequest {

    public NetcareJsonArrayRequest(int method, String url, JSONObject params,
                                   Response.Listener<JSONArray> listener,
                                   Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        // Each attempt waits REQUEST_TIMEOUT ms, and up to MAX_RETRIES more attempts resend the
        // same body. With the default multiplier of 1, each retry doubles the timeout.
        setRetryPolicy(new DefaultRetryPolicy(HostConstants.REQUEST_TIMEOUT,
                HostConstants.MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
