/*
 * Creates Volley POST requests for dependent info, one to fetch user ID info and one to register
 * an audit entry, each sending a JSONObject and receiving a JSON array. The public constructor is
 * reached through a nested subclass that fixes the mode and HostUrls address, and it stores the
 * data's JSON and sets up listeners that log. Those listeners can be replaced through the setters.
 * buildRequest reads the params, URL and current listeners into a new NetcareJsonArrayRequest, so
 * a listener must be replaced before the build.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.GetUserIdInfoRequestData;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class DependentInfoRequest
        implements RequestBuilder<NetcareJsonArrayRequest> {
    public static final String TAG = DependentInfoRequest.class.getSimpleName();
    /**
     * Each subclass passes one of these, and only the default listeners read it.
     */
    public static final int MODE_GET_USER_ID_INFO = 1;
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
     * Keeps instances from existing without params, mode and URL.
     */
    private DependentInfoRequest(){}

    public DependentInfoRequest(JSONObject params, int requestMode, String URL) {
        this.params = params;
        this.requestMode = requestMode;
        this.URL = URL;

        // Runs on every construction and starts this instance with the logging defaults.
        initializeDefaults();
    }

    @Override
    public String getUrl() {
        return this.URL;
    }

    private void initializeDefaults() {
        // These are anonymous classes bound to this instance, so requestMode is read from it when
        // a response arrives.
        successResponseListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                switch (requestMode) {
                    case MODE_GET_USER_ID_INFO:

                        break;
                    case MODE_REGISTER_AUDIT:

                        break;
                }
            }
        };
        errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no localized message, the line logged is "Error: null".
                Log.e(TAG, "Error: " + error.getLocalizedMessage());
                switch (requestMode) {
                    case MODE_GET_USER_ID_INFO:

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
        // Affects only requests built after this call, since buildRequest copies the reference
        // then.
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
     * Sub-classes of DependentInfoRequest
     * GetUserIdInfo - mode 1 - Get USER ID INFO
     * RegisterAudit - mode 2 - Register Audit
     ***************************************************/
    public static class GetUserIdInfo extends DependentInfoRequest{
        /**
         * params must not be null. Its live JSONObject is stored, so later setter calls on it
         * change these params.
         */
        public GetUserIdInfo(GetUserIdInfoRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_GET_USER_ID_INFO,
                    HostUrls.DEPENDENT_INFO.Modules.GET_USER_ID_INFO.getUrl()
            );
        }
    }
    public static class RegisterAudit extends DependentInfoRequest{
        /**
         * Posts audit data with mode 2 to the audit address of the dependent-info module.
         */
        public RegisterAudit(RegisterAuditRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_REGISTER_AUDIT,
                    HostUrls.DEPENDENT_INFO.Modules.REGISTER_AUDIT.getUrl()
            );
        }
    }
}
