/*
 * Builds Volley POST requests for the claims section, one to fetch claims and one to record an
 * audit entry, each sending a JSONObject body and expecting a JSON array. A nested subclass
 * supplies the data's JSON, a mode number and a HostUrls address, and the constructor saves them
 * and sets default listeners that log the outcome. Custom listeners replace the defaults through
 * the setters. buildRequest copies whatever is current into a new NetcareJsonArrayRequest, so
 * setting a listener afterwards has no effect on a request already built.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.GetClaimsRequestData;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClaimsRequest
        implements RequestBuilder<NetcareJsonArrayRequest> {
    public static final String TAG = ClaimsRequest.class.getSimpleName();
    /**
     * These mode numbers are local to this class; the other request modules reuse the same values
     * with different meanings.
     */
    public static final int MODE_GET_CLAIMS = 1;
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
     * Blocks creation without the three values the requests are built from.
     */
    private ClaimsRequest(){}

    public ClaimsRequest(JSONObject params, int requestMode, String URL) {
        this.params = params;
        this.requestMode = requestMode;
        this.URL = URL;

        // Starts this instance with the logging defaults; the setters replace them.
        initializeDefaults();
    }

    @Override
    public String getUrl() {
        return this.URL;
    }

    private void initializeDefaults() {
        // Created per instance, so the listeners see this object's requestMode.
        successResponseListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                switch (requestMode) {
                    case MODE_GET_CLAIMS:

                        break;
                    case MODE_REGISTER_AUDIT:

                        break;
                }
            }
        };
        errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the error has no localized message, the log line reads "Error: null".
                Log.e(TAG, "Error: " + error.getLocalizedMessage());
                switch (requestMode) {
                    case MODE_GET_CLAIMS:

                        break;
                    case MODE_REGISTER_AUDIT:

                        break;
                }
            }
        };
    }

    public void setSuccessResponseListener(
            Response.Listener<JSONArray> successResponseListener) {
        // Sets the listener of this instance only.
        this.successResponseListener = successResponseListener;
    }

    public void setFailResponseListener(
            Response.ErrorListener errorResponseListener) {
        // Affects only requests built after the call, since buildRequest reads this field at that
        // time.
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
     * Sub-classes of ClaimsRequest
     * GetClaims - mode 1 - get all claims
     * RegisterAudit - mode 2 - claims > audit
     ***************************************************/
    public static class GetClaims extends ClaimsRequest{
        /**
         * params must not be null; its JSON object is stored by reference.
         */
        public GetClaims(GetClaimsRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_GET_CLAIMS,
                    HostUrls.CLAIMS.Modules.GET_CLAIMS.getUrl()
            );
        }
    }
    /**
     * Uses MODE_REGISTER_AUDIT, which the default listeners' switch checks, and posts to the audit
     * address of the claims module.
     */
    public static class RegisterAudit extends ClaimsRequest{
        public RegisterAudit(RegisterAuditRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_REGISTER_AUDIT,
                    HostUrls.CLAIMS.Modules.REGISTER_AUDIT.getUrl()
            );
        }
    }
}
