/*
 * Builds a Volley POST request whose body is a prepared JSONObject and whose response is a JSON
 * array, for the contact-us call of the about section. A subclass fixes the mode and URL, and the
 * constructor stores them with the params and installs logging listeners, which the two setters
 * may replace. buildRequest then reads the current params, URL and listeners into a new
 * NetcareJsonArrayRequest, so listeners must be set before it is called.
 */
package com.peltabex.netcare.host.requests.modules;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostUrls;
import com.peltabex.netcare.host.requests.NetcareJsonArrayRequest;
import com.peltabex.netcare.host.requests.RequestBuilder;
import com.peltabex.netcare.host.requests.data.RegisterContactUsRequestData;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutNetcareRequest
        implements RequestBuilder<NetcareJsonArrayRequest> {
    public static final String TAG = AboutNetcareRequest.class.getSimpleName();
    /**
     * The default listeners' switch reads this mode value to tell which call produced the
     * response.
     */
    public static final int MODE_CONTACT_US = 1;

    private JSONObject params;
    private int requestMode;
    private String URL;

    /**
     * Per instance, so each request is built with the listeners set on it.
     */
    private Response.Listener<JSONArray> successResponseListener;
    private Response.ErrorListener errorResponseListener;

    /**
     * Private so that no instance can be made without params, mode and URL.
     */
    private AboutNetcareRequest(){}

    public AboutNetcareRequest(JSONObject params, int requestMode, String URL) {
        this.params = params;
        this.requestMode = requestMode;
        this.URL = URL;

        // Runs on every construction and sets this instance's listeners to the logging defaults.
        initializeDefaults();
    }

    @Override
    public String getUrl() {
        return this.URL;
    }

    private void initializeDefaults() {
        // The anonymous listeners read requestMode from this instance when they fire, so they see
        // the mode the constructor set.
        successResponseListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                switch (requestMode) {
                    case MODE_CONTACT_US:

                        break;
                }
            }
        };
        errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getLocalizedMessage may return null, in which case the string concatenation logs
                // "Error: null".
                Log.e(TAG, "Error: " + error.getLocalizedMessage());
                switch (requestMode) {
                    case MODE_CONTACT_US:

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
        // Takes effect only for requests built after this call, since buildRequest copies the
        // current reference.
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
     * Sub-classes of AboutNetcareRequest
     * RegisterContactUs - mode contact us - Register Contact Details
     ***************************************************/
    public static class RegisterContactUs extends AboutNetcareRequest{
        /**
         * params must not be null, since toJsonObject is called on it. The request keeps that same
         * JSONObject, so later setter calls on params change the params this request holds.
         */
        public RegisterContactUs(RegisterContactUsRequestData params) {
            super(
                    params.toJsonObject(),
                    MODE_CONTACT_US,
                    HostUrls.ABOUT_NETCARE.Modules.REGISTER_CONTACT_US.getUrl()
            );
        }
    }
}
