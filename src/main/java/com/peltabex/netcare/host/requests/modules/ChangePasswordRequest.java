/*
 * Builds Volley POST requests that send a JSONObject and expect a JSON array back, for three
 * password calls: resetting the password, recording an audit entry and sending a reset email. Each
 * nested subclass passes its own data object's JSON, a mode number and a HostUrls address to the
 * public constructor, which also installs listeners that only log. Callers may swap in their own
 * listeners through the setters and must do so before buildRequest, which copies the current
 * listeners, URL and params into a new NetcareJsonArrayRequest.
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
import com.peltabex.netcare.host.requests.data.ResetPasswordRequestData;
import com.peltabex.netcare.host.requests.data.SendResetRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangePasswordRequest
        implements RequestBuilder<NetcareJsonArrayRequest> {
    public static final String TAG = ChangePasswordRequest.class.getSimpleName();
    /**
     * These three modes tell the default listeners which call they are handling; each subclass
     * passes one fixed value.
     */
    public static final int MODE_RESET_PASS = 1;
    public static final int MODE_REGISTER_AUDIT = 2;
    public static final int MODE_SEND_RESET = 3;

    private JSONObject params;
    private int requestMode;
    private String URL;

    /**
     * Per instance, so each request is built with the listeners set on it.
     */
    private Response.Listener<JSONArray> successResponseListener;
    private Response.ErrorListener errorResponseListener;

    /**
     * Private, so every instance goes through the public constructor, which sets all three fields
     * and the listeners.
     */
    private ChangePasswordRequest(){}

    public ChangePasswordRequest(JSONObject params, int requestMode, String URL) {
        this.params = params;
        this.requestMode = requestMode;
        this.URL = URL;

        // Starts this instance with the logging defaults; a custom listener is set after
        // construction.
        initializeDefaults();
    }

    @Override
    public String getUrl() {
        return this.URL;
    }

    private void initializeDefaults() {
        // Both listeners are anonymous inner classes tied to this instance, and they read
        // requestMode at the time a response arrives.
        successResponseListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Logs the full response at debug level before the mode switch.
                Log.d(TAG, response.toString());
                switch (requestMode) {
                    case MODE_RESET_PASS:

                        break;
                    case MODE_REGISTER_AUDIT:

                        break;
                    case MODE_SEND_RESET:

                        break;
                }
            }
        };
        errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null localized message is still logged, as "Error: null", through string
                // concatenation.
                Log.e(TAG, "Error: " + error.getLocalizedMessage());
                switch (requestMode) {
                    case MODE_RESET_PASS:

                        break;
                    case MODE_REGISTER_AUDIT:

                        break;
                    case MODE_SEND_RESET:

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
        // Replaces the error listener for requests built after this call; a request that was
        // already built keeps the previous one.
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
     * Sub-classes of ChangePasswordRequest
     * ResetPassword - mode 1 - reset password
     * RegisterAudit - mode 2 - register audit
     * SendReset - mode 3 - send reset email
     ***************************************************/
    public static class ResetPassword extends ChangePasswordRequest{
        /**
         * Reads the reset data's live JSONObject, so setters called on that data before
         * buildRequest still change the params passed in.
         */
        public ResetPassword(ResetPasswordRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_RESET_PASS,
                    HostUrls.CHANGE_PASSWORD.Modules.RESET_PASSWORD.getUrl()
            );
        }
    }
    /**
     * Takes audit data and posts it to the audit address listed under the password module in
     * HostUrls.
     */
    public static class RegisterAudit extends ChangePasswordRequest{
        public RegisterAudit(RegisterAuditRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_REGISTER_AUDIT,
                    HostUrls.CHANGE_PASSWORD.Modules.REGISTER_AUDIT.getUrl()
            );
        }
    }
    public static class SendReset extends ChangePasswordRequest{
        /**
         * Sends only the email address that the reset data holds.
         */
        public SendReset(SendResetRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_SEND_RESET,
                    HostUrls.CHANGE_PASSWORD.Modules.SEND_RESET.getUrl()
            );
        }
    }
}
