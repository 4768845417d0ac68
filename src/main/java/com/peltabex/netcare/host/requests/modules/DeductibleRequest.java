/*
 * Builds Volley POST requests for the deductible section, one to get deductibles and one to record
 * an audit entry, each posting a JSONObject and expecting a JSON array. Subclasses choose the mode
 * and the HostUrls address and pass their data's JSON to the public constructor, which saves these
 * and installs listeners that only write to the log. The setters swap those listeners, and
 * buildRequest reads the current ones, so listeners have to be set before each request is built.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.GetDeductibleRequestData;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeductibleRequest
        implements RequestBuilder<NetcareJsonArrayRequest> {
    public static final String TAG = DeductibleRequest.class.getSimpleName();
    /**
     * The default listeners read this to tell the two calls apart when a response or error
     * arrives.
     */
    public static final int MODE_GET_DEDUCTIBLE = 1;
    public static final int MODE_REGISTER_AUDIT = 2;

    private JSONObject params;
    private int requestMode;
    private String URL;
    
    /**
     * Per instance, so each request is built with the listeners set on it.
     */
    private Response.Listener<JSONArray> successResponseListener;
    private Response.ErrorListener errorResponseListener;

    /**
     * Private, so every instance gets its params, mode, URL and listeners from the public
     * constructor.
     */
    private DeductibleRequest(){}

    public DeductibleRequest(JSONObject params, int requestMode, String URL) {
        this.params = params;
        this.requestMode = requestMode;
        this.URL = URL;

        // Starts this instance with the logging defaults.
        initializeDefaults();
    }

    @Override
    public String getUrl() {
        return this.URL;
    }

    private void initializeDefaults() {
        // Because the listeners are inner classes of this instance, they read requestMode when
        // they are called, not when they are created.
        successResponseListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                switch (requestMode) {
                    case MODE_GET_DEDUCTIBLE:

                        break;
                    case MODE_REGISTER_AUDIT:

                        break;
                }
            }
        };
        errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String concatenation turns a missing localized message into "Error: null" rather
                // than failing.
                Log.e(TAG, "Error: " + error.getLocalizedMessage());
                switch (requestMode) {
                    case MODE_GET_DEDUCTIBLE:

                        break;
                    case MODE_REGISTER_AUDIT:

                        break;
                }
            }
        };
    }

    public void setSuccessResponseListener(
            Response.Listener<JSONArray> successResponseListener) {
        // Changes the listener of this instance only.
        this.successResponseListener = successResponseListener;
    }

    public void setFailResponseListener(
            Response.ErrorListener errorResponseListener) {
        // Requests built later by buildRequest use this listener; earlier ones keep the listener
        // they were built with.
        this.errorResponseListener = errorResponseListener;
    }

    @Override
    public NetcareJsonArrayRequest buildRequest() {
        NetcareJsonArrayRequest jsonArrReq = new NetcareJsonArrayRequest(
                Request.Method.POST,
                URL,
                params,
                successResponseListener,
                errorResponseListener
        );
        return jsonArrReq;
    }
    
    /***************************************************
     * Sub-classes of DeductibleRequest
     * GetDeductible - mode 1 - Get Deductibles
     * RegisterAudit - mode 2 - registering for audit
     ***************************************************/
    public static class GetDeductible extends DeductibleRequest{
        /**
         * The data's JSONObject is taken by reference, so setters run on it before buildRequest
         * still change these params.
         */
        public GetDeductible(GetDeductibleRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_GET_DEDUCTIBLE,
                    HostUrls.DEDUCTIBLE.Modules.GET_DEDUCTIBLE.getUrl()
            );
        }
    }
    public static class RegisterAudit extends DeductibleRequest{
        /**
         * Posts audit data to the audit address of the deductible module in HostUrls.
         */
        public RegisterAudit(RegisterAuditRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_REGISTER_AUDIT,
                    HostUrls.DEDUCTIBLE.Modules.REGISTER_AUDIT.getUrl()
            );
        }
    }
}
