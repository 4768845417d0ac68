/*
 * Turns each app feature's server call into a request object from the modules package, attaches a
 * success and an error callback to it, and queues it through the shared RequestManager. Results
 * reach the caller in one of two ways: a ResponseListener gets one parsed object, usually built
 * from element 0 of a JSON array, and an ArrayResponseListener gets one object per array element.
 * Network errors reach onFail as text from VolleyErrorHelper. Many responses are also written to
 * SharedPreferenceHelper under a MODULES key, and the deductible, dependent, product and news
 * methods read that store first. A successful login clears the store and saves the login record,
 * which requestRegisterAudit later reads to stamp audit entries with the member's identifiers.
 */
package com.peltabex.netcare.host;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.HostConstants;
import com.peltabex.netcare.host.helpers.SharedPreferenceHelper;
import com.peltabex.netcare.host.helpers.VolleyErrorHelper;
import com.peltabex.netcare.host.interfaces.JsonBuilder;
import com.peltabex.netcare.host.managers.RequestManager;
import com.peltabex.netcare.host.objects.AuthenticateForgotPasswordInfo;
import com.peltabex.netcare.host.objects.GetClaimsInfo;
import com.peltabex.netcare.host.objects.GetCountryInfo;
import com.peltabex.netcare.host.objects.GetDeductibleInfo;
import com.peltabex.netcare.host.objects.GetDependentInfo;
import com.peltabex.netcare.host.objects.GetNewsEventsInfo;
import com.peltabex.netcare.host.objects.GetProductsInfo;
import com.peltabex.netcare.host.objects.GetProfileInfo;
import com.peltabex.netcare.host.objects.GetProviderInfo;
import com.peltabex.netcare.host.objects.GetSecurityQuestionInfo;
import com.peltabex.netcare.host.objects.GetSpecialistInfo;
import com.peltabex.netcare.host.objects.GetStateCityInfo;
import com.peltabex.netcare.host.objects.MapDirectionsInfo;
import com.peltabex.netcare.host.objects.RegisterAuditInfo;
import com.peltabex.netcare.host.objects.RegisterContactUsInfo;
import com.peltabex.netcare.host.objects.RegisterUserInfo;
import com.peltabex.netcare.host.objects.ResetPasswordInfo;
import com.peltabex.netcare.host.objects.SendResetInfo;
import com.peltabex.netcare.host.objects.UpdateProfileInfo;
import com.peltabex.netcare.host.objects.UserIdInfo;
import com.peltabex.netcare.host.objects.UserLoginInfo;
import com.peltabex.netcare.host.requests.data.AuthenticateForgotPasswordRequestData;
import com.peltabex.netcare.host.requests.data.AuthenticateGetUserRequestData;
import com.peltabex.netcare.host.requests.data.GetClaimsRequestData;
import com.peltabex.netcare.host.requests.data.GetCountryRequestData;
import com.peltabex.netcare.host.requests.data.GetDeductibleRequestData;
import com.peltabex.netcare.host.requests.data.GetNewsEventsRequestData;
import com.peltabex.netcare.host.requests.data.GetProductsRequestData;
import com.peltabex.netcare.host.requests.data.GetProfileRequestData;
import com.peltabex.netcare.host.requests.data.GetProviderRequestData;
import com.peltabex.netcare.host.requests.data.GetSecurityQuestionRequestData;
import com.peltabex.netcare.host.requests.data.GetSpecialistRequestData;
import com.peltabex.netcare.host.requests.data.GetStateCityRequestData;
import com.peltabex.netcare.host.requests.data.GetUserIdInfoRequestData;
import com.peltabex.netcare.host.requests.data.MapDirectionsRequestData;
import com.peltabex.netcare.host.requests.data.RegisterAuditRequestData;
import com.peltabex.netcare.host.requests.data.RegisterContactUsRequestData;
import com.peltabex.netcare.host.requests.data.RegisterUserRequestData;
import com.peltabex.netcare.host.requests.data.ResetPasswordRequestData;
import com.peltabex.netcare.host.requests.data.SendResetRequestData;
import com.peltabex.netcare.host.requests.data.UpdateProfileRequestData;
import com.peltabex.netcare.host.requests.modules.AboutNetcareRequest;
import com.peltabex.netcare.host.requests.modules.ChangePasswordRequest;
import com.peltabex.netcare.host.requests.modules.ClaimsRequest;
import com.peltabex.netcare.host.requests.modules.DeductibleRequest;
import com.peltabex.netcare.host.requests.modules.DependentInfoRequest;
import com.peltabex.netcare.host.requests.modules.EventsRequest;
import com.peltabex.netcare.host.requests.modules.FindProviderRequest;
import com.peltabex.netcare.host.requests.modules.ForgotPasswordRequest;
import com.peltabex.netcare.host.requests.modules.LoginRequest;
import com.peltabex.netcare.host.requests.modules.MapDirectionsRequest;
import com.peltabex.netcare.host.requests.modules.ProductListingRequest;
import com.peltabex.netcare.host.requests.modules.ProfileRequest;
import com.peltabex.netcare.host.requests.modules.RegistrationRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as one shared instance. Most methods return before the server answers and report only
 * through the listener passed in, but the cache-first methods can call the listener before they
 * return.
 */
public class RequestDispatcher {

    /**
     * Created lazily by getInstance and then kept for the life of the process, along with the
     * context it captured.
     */
    private static RequestDispatcher instance;
    /**
     * Used by VolleyErrorHelper to build error text and to reach the singletons again from inside
     * callbacks; it is always the context given to the first getInstance call.
     */
    private Context context;
    /**
     * Owns the request queue. Every method ends by handing its built request here, and nothing is
     * sent before that.
     */
    private RequestManager requestManager;
    /**
     * Response cache and login store shared by all methods. Keys are MODULES enum names, so each
     * feature reads and writes its own slot.
     */
    private SharedPreferenceHelper sharedPrefHelper;

    /**
     * Private, so the only way to get an instance is getInstance, which uses the context
     * constructor below.
     */
    private RequestDispatcher() {
    }

    /**
     * Both helpers are fetched with the same context, so the dispatcher, queue and store all share
     * whatever context came in first.
     */
    private RequestDispatcher(Context context) {
        this.context = context;
        requestManager = RequestManager.getInstance(this.context);
        sharedPrefHelper = SharedPreferenceHelper.getInstance(this.context);
    }

    /**
     * Only the first call creates the instance, and every later call ignores its argument. For
     * example, a first call from screen A followed by a call from screen B still returns the
     * object holding screen A's context.
     */
    public static RequestDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new RequestDispatcher(context);
        }
        return instance;
    }

    /**
     * Passes the tag to RequestManager; whether a queued request matches it depends on the tag
     * that request was built with.
     */
    public void cancelRequest(String tag) {
        requestManager.cancelRequest(tag);
    }

    /**
     * Affects only requests queued through this dispatcher's RequestManager.
     */
    public void cancelAllRequests() {
        requestManager.cancelAllRequests();
    }

    /**
     * Sends the member-id lookup, saves the raw answer under Get_User_Id_Info, reads it back from
     * the store, and builds a UserIdInfo from element 0. Nothing is checked from the store before
     * sending, so every call goes to the network.
     */
    public void requestGetUserIdInfo(GetUserIdInfoRequestData getUserIdInfoRequestData,
                                     final ResponseListener<UserIdInfo> listener) {

        // Logs the full request body as JSON before the request object is even built.
        Log.i("RequestGetUserIdInfo", "Sending data: " + getUserIdInfoRequestData.toJsonObject().toString());

        LoginRequest.GetUserIdInfo getUserIdInfoLoginRequest
                = new LoginRequest.GetUserIdInfo(getUserIdInfoRequestData);

        // The server answer is expected as a JSON array. Any other shape never reaches this
        // listener.
        getUserIdInfoLoginRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetUserIdInfo Response", response.toString());

                // The answer must be stored before it is read back on the next step, because the
                // parsed object comes from the stored copy and not from the response itself.
                sharedPrefHelper.putObject(response.toString(),
                        SharedPreferenceHelper.MODULES.Get_User_Id_Info.name());

                JSONArray retrievedArray
                        = sharedPrefHelper.getJSONArray(SharedPreferenceHelper.MODULES.Get_User_Id_Info.name());

                try {
                    // Only element 0 is used. For example, an answer of two objects yields the
                    // first one and drops the second, while an answer of [] throws on
                    // getJSONObject(0) and ends in the catch below.
                    UserIdInfo userIdInfo
                            = new UserIdInfo(retrievedArray.getJSONObject(0));

                    if (listener != null) {
                        listener.onSuccess(userIdInfo);
                    }

                    sharedPrefHelper.putObject(response.toString(),
                            SharedPreferenceHelper.MODULES.Get_User_Id_Info.name());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An empty or malformed answer fails the request, so the caller does not wait on.
                    if (listener != null) {
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        // Transport or HTTP failures land here instead of in the success path. VolleyErrorHelper
        // turns the error into readable text using the captured context.
        getUserIdInfoLoginRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetUserIdInfo Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        // buildRequest turns the module object and its two listeners into the request that is
        // queued; until this call, the listeners cannot fire.
        requestManager.addToRequestQueue(getUserIdInfoLoginRequest.buildRequest());
    }

    /**
     * Logs in a user. A status other than the failed constant counts as success: it then clears
     * the store, gives the caller a UserLoginInfo, and saves the raw answer as the login record. A
     * failed status or network error reports the failure and sends an audit entry instead.
     */
    public void requestAuthenticateUser(AuthenticateGetUserRequestData authGetUserRequestData,
                                        final ResponseListener<UserLoginInfo> listener) {

        LoginRequest.AuthenticateUser authenticateUserLoginRequest
                = new LoginRequest.AuthenticateUser(authGetUserRequestData);

        authenticateUserLoginRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestAuthenticateUser Response", response.toString());

                // The whole success path sits inside this check, so with a null listener nothing
                // is cleared, stored or audited even when the login succeeds.
                if (listener != null) {
                    // Starts true and flips only on an explicit failed status or a parse error. A
                    // server answer that is simply missing the failed marker counts as a
                    // successful login.
                    boolean isAuthenticated = true;

                    try {
                        // For example, [{status key: RESPONSE_MESSAGE_FAILED}] gives false. [] or
                        // an element without RESPONSE_MESSAGE_STATUS_KEY throws JSONException,
                        // which also gives false through the catch below.
                        if (response.getJSONObject(0).getString(HostConstants.RESPONSE_MESSAGE_STATUS_KEY).equals(HostConstants.RESPONSE_MESSAGE_FAILED)) {
                            isAuthenticated = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isAuthenticated = false;
                    }

                    if (isAuthenticated) {
                        // The previous user's data goes only now, so a failed login is still
                        // audited under the user that logged in before.
                        sharedPrefHelper.clear();

                        try {
                            // onSuccess runs before the login record is saved on the next line, so
                            // code inside onSuccess that reads Authenticate_User_Login from the
                            // store finds no record from this login yet.
                            UserLoginInfo userLoginInfo = new UserLoginInfo(response.getJSONObject(0));
                            listener.onSuccess(userLoginInfo);

                            // This stored record is what requestRegisterAudit reads for the
                            // member's tin number and username. An audit sent before any
                            // successful login is therefore skipped.
                            sharedPrefHelper.putObject(response.toString(),
                                    SharedPreferenceHelper.MODULES.Authenticate_User_Login.name());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail(e.getLocalizedMessage());
                        }
                    } else {
                        // The same fixed text is sent whether the server said failed or the answer
                        // could not be parsed, so the caller cannot tell the two apart.
                        listener.onFail("Please check your Username or Password");

                        // Because the store is not cleared on this path, the audit goes out under
                        // the previously saved login. If no login has ever been saved,
                        // requestRegisterAudit sends nothing. A null listener means the audit's
                        // own outcome is ignored.
                        RequestDispatcher.getInstance(context).requestRegisterAudit("LoginFailed - Please check your Username or Password", null);
                    }
                }
            }
        });

        // Network failures are audited too, with the shorter module text "LoginFailed". This
        // happens outside the listener null check, so it runs even when the caller passed no
        // listener.
        authenticateUserLoginRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestAuthenticateUser Error Response", "Error: " + error.getLocalizedMessage());

                RequestDispatcher.getInstance(context).requestRegisterAudit("LoginFailed", null);

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });

        // Logs the target URL rather than the body, so the login details in the request data are
        // not written to the log here.
        Log.i("RequestAuthenticateUser", "Sending data to:" + authenticateUserLoginRequest.getUrl());
        requestManager.addToRequestQueue(authenticateUserLoginRequest.buildRequest());
    }

    /**
     * Success requires the status of element 0 to equal "Success" exactly, so the comparison is
     * case-sensitive. Any other status text is passed to onFail as the message; for example, a
     * status of "Invalid" gives onFail("Invalid"). Nothing is stored.
     */
    public void requestResetPassword(ResetPasswordRequestData resetPasswordRequestData,
                                     final ResponseListener<ResetPasswordInfo> listener) {

        // Only a fixed marker is logged for this request, not its body.
        Log.i("RequestResetPassword", "Sending data");

        ChangePasswordRequest.ResetPassword resetPasswordRequest
                = new ChangePasswordRequest.ResetPassword(resetPasswordRequestData);

        resetPasswordRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestResetPassword Response", response.toString());

                if (listener != null) {

                    try {
                        ResetPasswordInfo resetPasswordInfo = new ResetPasswordInfo(response.getJSONObject(0));

                        if (resetPasswordInfo.getStatus().equals("Success")) {
                            listener.onSuccess(resetPasswordInfo);
                        } else {
                            listener.onFail(resetPasswordInfo.getStatus());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        resetPasswordRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestResetPassword Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(resetPasswordRequest.buildRequest());
    }

    /**
     * No status is checked. Any answer whose element 0 parses into a SendResetInfo goes to
     * onSuccess, and only an empty or unparseable answer goes to onFail.
     */
    public void requestSendReset(SendResetRequestData sendResetRequestData,
                                 final ResponseListener<SendResetInfo> listener) {

        Log.i("RequestSendReset", "Sending data: " + sendResetRequestData.toJsonObject().toString());

        ChangePasswordRequest.SendReset sendResetRequest
                = new ChangePasswordRequest.SendReset(sendResetRequestData);

        sendResetRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestSendReset Response", response.toString());

                if (listener != null) {

                    try {
                        SendResetInfo sendResetInfo = new SendResetInfo(response.getJSONObject(0));
                        listener.onSuccess(sendResetInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        sendResetRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestSendReset Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(sendResetRequest.buildRequest());
    }

    /**
     * Maps each array element, in order, to a GetClaimsInfo. An empty array gives onSuccess with
     * an empty list, and one element that fails to parse fails the whole call. Claims are never
     * cached, so each call goes to the network.
     */
    public void requestGetClaims(GetClaimsRequestData getClaimsRequestData,
                                 final ArrayResponseListener<GetClaimsInfo> listener) {

        Log.i("RequestGetClaims", "Sending data: " + getClaimsRequestData.toJsonObject().toString());

        ClaimsRequest.GetClaims getClaimsRequest
                = new ClaimsRequest.GetClaims(getClaimsRequestData);

        getClaimsRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetClaims Response", response.toString());

                try {
                    if (listener != null) {
                        ArrayList<GetClaimsInfo> getClaimsInfoInfoList
                                = new ArrayList<GetClaimsInfo>();

                        // size is read once before the loop; the array is not changed while it
                        // runs.
                        for (int i = 0, size = response.length(); i < size; i++) {
                            getClaimsInfoInfoList.add(new GetClaimsInfo(response.getJSONObject(i)));
                        }
                        listener.onSuccess(getClaimsInfoInfoList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getLocalizedMessage());
                }
            }
        });

        getClaimsRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetClaims Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getClaimsRequest.buildRequest());
    }

    /**
     * Cache-first. When Get_Deductible_Info holds a non-empty array, the result is built from it
     * at once and no request is sent. The network is used only when that slot is null or empty.
     */
    public void requestGetDeductible(GetDeductibleRequestData getDeductibleRequestData,
                                     final ResponseListener<GetDeductibleInfo> listener) {

        // The request body is logged even when the cache answers and the data is never sent.
        Log.i("RequestGetDeductible", "Sending data: " + getDeductibleRequestData.toJsonObject().toString());

        JSONArray retrievedArray
                = sharedPrefHelper.getJSONArray(SharedPreferenceHelper.MODULES.Get_Deductible_Info.name());

        // Only hit the network when nothing is cached yet
        if (retrievedArray == null || retrievedArray.length() <= 0) {

            // Reached only on a cache miss; the request data matters only on this branch.
            DeductibleRequest.GetDeductible getDeductibleRequest
                    = new DeductibleRequest.GetDeductible(getDeductibleRequestData);

            getDeductibleRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.i("RequestGetDeductible Response", response.toString());

                    if (listener != null) {
                        try {

                            // An empty answer is reported as success with a null object, and
                            // callers must handle that. Because nothing is stored in this case,
                            // the next call misses the cache and asks the server again.
                            if (response.length() == 0) {
                                listener.onSuccess(null);
                            } else {
                                GetDeductibleInfo getDeductibleInfo
                                        = new GetDeductibleInfo(response.getJSONObject(0));
                                listener.onSuccess(getDeductibleInfo);

                                // Stored only after a non-empty answer has parsed and been
                                // delivered, so a failed parse never fills the cache and the next
                                // call retries the network.
                                sharedPrefHelper.putObject(response.toString(),
                                        SharedPreferenceHelper.MODULES.Get_Deductible_Info.name());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail(e.getLocalizedMessage());
                        }
                    }
                }
            });

            getDeductibleRequest.setFailResponseListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("RequestGetDeductible Error Response", "Error: " + error.getLocalizedMessage());

                    if (listener != null) {
                        listener.onFail(VolleyErrorHelper.getMessage(error, context));
                    }
                }
            });
            requestManager.addToRequestQueue(getDeductibleRequest.buildRequest());

        } else if (listener != null) {
            // Cache hit: the listener is called on the caller's thread before this method returns,
            // with no network round trip. For example, a stored [{...}] gives a GetDeductibleInfo
            // built from that first element.
            try {
                GetDeductibleInfo getDeductibleInfo
                        = new GetDeductibleInfo(retrievedArray.getJSONObject(0));
                listener.onSuccess(getDeductibleInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFail(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Cache-first list of dependents from Get_Dependent_Info. On a miss it sends the user-id data,
     * with its member type set, through DependentInfoRequest and stores the answer for later
     * calls.
     */
    public void requestGetDependentInfo(GetUserIdInfoRequestData getUserIdInfoRequestData,
                                        final ArrayResponseListener<GetDependentInfo> listener) {

        Log.i("RequestGetDependentInfo", "Sending data: " + getUserIdInfoRequestData.toJsonObject().toString());

        // setMemberType is called on the object the caller passed in, so that object stays changed
        // after this method returns. It runs before the cache check, so even a cache hit changes
        // it.
        if (getUserIdInfoRequestData != null) {
            try {
                getUserIdInfoRequestData.setMemberType(1);
            } catch (JSONException e) {
                // If setting the member type fails, the failure is only printed and the request
                // still goes out with the data as it stood.
                e.printStackTrace();
            }
        }

        JSONArray retrievedArray
                = sharedPrefHelper.getJSONArray(SharedPreferenceHelper.MODULES.Get_Dependent_Info.name());

        // Only hit the network when nothing is cached yet
        if (retrievedArray == null || retrievedArray.length() <= 0) {

            DependentInfoRequest.GetUserIdInfo getDependentInfoRequest
                    = new DependentInfoRequest.GetUserIdInfo(getUserIdInfoRequestData);

            getDependentInfoRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.i("RequestGetDependentInfo Response", response.toString());

                    try {
                        if (listener != null) {
                            ArrayList<GetDependentInfo> getDependentInfoList
                                    = new ArrayList<GetDependentInfo>();

                            // On this network path a single bad element throws and fails the whole
                            // list. The cache path below instead skips bad elements one by one.
                            for (int i = 0, size = response.length(); i < size; i++) {
                                getDependentInfoList.add(new GetDependentInfo(response.getJSONObject(i)));
                            }
                            listener.onSuccess(getDependentInfoList);

                            // Stored after onSuccess, and only when the listener is non-null. With
                            // a null listener the answer is dropped and the cache stays empty.
                            sharedPrefHelper.putObject(response.toString(),
                                    SharedPreferenceHelper.MODULES.Get_Dependent_Info.name());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            });

            getDependentInfoRequest.setFailResponseListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("RequestGetDependentInfo Error Response", "Error: " + error.getLocalizedMessage());

                    if (listener != null) {
                        listener.onFail(VolleyErrorHelper.getMessage(error, context));
                    }
                }
            });
            requestManager.addToRequestQueue(getDependentInfoRequest.buildRequest());

        } else if (listener != null) {
            // Each cached element is parsed inside its own try, so a malformed entry is skipped
            // rather than failing the call. For example, with three cached entries of which the
            // second is malformed, onSuccess gets a list of two.
            ArrayList<GetDependentInfo> getDependentInfoList
                    = new ArrayList<GetDependentInfo>();

            for (int i = 0, size = retrievedArray.length(); i < size; i++) {
                try {
                    getDependentInfoList.add(new GetDependentInfo(retrievedArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            listener.onSuccess(getDependentInfoList);
        }
    }

    /**
     * Provider search. The network is always used; the answer is also written to
     * Get_Provider_Info, though this method never reads that slot back.
     */
    public void requestGetProvider(GetProviderRequestData getProviderRequestData,
                                   final ArrayResponseListener<GetProviderInfo> listener) {

        Log.i("RequestGetProvider", "Sending data: " + getProviderRequestData.toJsonObject().toString());

        FindProviderRequest.GetProvider getProviderRequest
                = new FindProviderRequest.GetProvider(getProviderRequestData);

        getProviderRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetProvider Response", response.toString());

                try {
                    if (listener != null) {
                        ArrayList<GetProviderInfo> getProviderInfoList
                                = new ArrayList<GetProviderInfo>();

                        for (int i = 0, size = response.length(); i < size; i++) {
                            getProviderInfoList.add(new GetProviderInfo(response.getJSONObject(i)));
                        }

                        listener.onSuccess(getProviderInfoList);

                        // Written only after the listener has the full list, so a parse failure
                        // leaves the previous stored value in place.
                        sharedPrefHelper.putObject(response.toString(),
                                SharedPreferenceHelper.MODULES.Get_Provider_Info.name());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getLocalizedMessage());
                }
            }
        });

        getProviderRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetProvider Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getProviderRequest.buildRequest());
    }

    /**
     * Same shape as requestGetProvider: each element becomes a GetStateCityInfo, the list goes to
     * the caller, and the raw answer is stored under Get_State_City without being read back here.
     */
    public void requestGetStateCity(GetStateCityRequestData getStateCityRequestData,
                                    final ArrayResponseListener<GetStateCityInfo> listener) {

        Log.i("RequestGetStateCity", "Sending data: " + getStateCityRequestData.toJsonObject().toString());

        FindProviderRequest.GetStateCity getProviderRequest
                = new FindProviderRequest.GetStateCity(getStateCityRequestData);

        getProviderRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetStateCity Response", response.toString());

                try {
                    if (listener != null) {
                        ArrayList<GetStateCityInfo> getStateCityInfoList
                                = new ArrayList<GetStateCityInfo>();

                        for (int i = 0, size = response.length(); i < size; i++) {
                            getStateCityInfoList.add(new GetStateCityInfo(response.getJSONObject(i)));
                        }
                        listener.onSuccess(getStateCityInfoList);

                        sharedPrefHelper.putObject(response.toString(),
                                SharedPreferenceHelper.MODULES.Get_State_City.name());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getLocalizedMessage());
                }
            }
        });

        getProviderRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetStateCity Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getProviderRequest.buildRequest());
    }

    /**
     * Each element of the answer becomes a GetSpecialistInfo. The raw answer is stored under
     * Get_Specialist after the list is delivered, and the network is always used.
     */
    public void requestGetSpecialist(GetSpecialistRequestData getSpecialistRequestData,
                                     final ArrayResponseListener<GetSpecialistInfo> listener) {

        Log.i("RequestGetSpecialist", "Sending data: " + getSpecialistRequestData.toJsonObject().toString());

        FindProviderRequest.GetSpecialist getProviderRequest
                = new FindProviderRequest.GetSpecialist(getSpecialistRequestData);

        getProviderRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetSpecialist Response", response.toString());

                try {
                    if (listener != null) {
                        ArrayList<GetSpecialistInfo> getStateCityInfoList
                                = new ArrayList<GetSpecialistInfo>();

                        for (int i = 0, size = response.length(); i < size; i++) {
                            getStateCityInfoList.add(new GetSpecialistInfo(response.getJSONObject(i)));
                        }
                        listener.onSuccess(getStateCityInfoList);

                        sharedPrefHelper.putObject(response.toString(),
                                SharedPreferenceHelper.MODULES.Get_Specialist.name());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getLocalizedMessage());
                }
            }
        });

        getProviderRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetSpecialist Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getProviderRequest.buildRequest());
    }

    /**
     * Country list: each element becomes a GetCountryInfo, and the raw answer is stored under
     * Get_Country. As with the other lookups, the stored copy is not consulted before sending.
     */
    public void requestGetCountry(GetCountryRequestData getCountryRequestData,
                                  final ArrayResponseListener<GetCountryInfo> listener) {

        Log.i("RequestGetCountry", "Sending data: " + getCountryRequestData.toJsonObject().toString());

        FindProviderRequest.GetCountry getCountryRequest
                = new FindProviderRequest.GetCountry(getCountryRequestData);

        getCountryRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetCountry Response", response.toString());

                try {
                    if (listener != null) {
                        ArrayList<GetCountryInfo> getCountryInfoList
                                = new ArrayList<GetCountryInfo>();

                        for (int i = 0, size = response.length(); i < size; i++) {
                            getCountryInfoList.add(new GetCountryInfo(response.getJSONObject(i)));
                        }
                        listener.onSuccess(getCountryInfoList);

                        sharedPrefHelper.putObject(response.toString(),
                                SharedPreferenceHelper.MODULES.Get_Country.name());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getLocalizedMessage());
                }
            }
        });

        getCountryRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetCountry Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getCountryRequest.buildRequest());
    }

    /**
     * Unlike the other methods, this one receives a JSON object rather than an array. The
     * MapDirectionsInfo constructor declares no JSONException, so there is no parse-failure branch
     * here.
     */
    public void requestGetDirections(MapDirectionsRequestData mapDirectionsRequestData,
                                     final ResponseListener<MapDirectionsInfo> listener) {

        // Logs the data object's toString rather than a JSON body.
        Log.i("RequestGetDirections", "Sending data: " + mapDirectionsRequestData.toString());

        MapDirectionsRequest.GetDirections getMapDirectionsRequest
                = new MapDirectionsRequest.GetDirections(mapDirectionsRequestData);

        getMapDirectionsRequest.setSuccessResponseListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("RequestGetDirections Response", response.toString());

                if (listener != null) {
                    MapDirectionsInfo mapDirectionsInfo
                            = new MapDirectionsInfo(response);

                    // Only ZERO_RESULTS, in any letter case, is turned into a failure; every other
                    // status, including other non-OK values, goes to onSuccess. For example,
                    // "zero_results" fails and "OK" succeeds.
                    if (mapDirectionsInfo.getStatus().equalsIgnoreCase("ZERO_RESULTS")) {
                        listener.onFail("Unable to get step by step driving route");
                    } else {
                        listener.onSuccess(mapDirectionsInfo);
                    }
                }
            }
        });

        getMapDirectionsRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetDirections Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getMapDirectionsRequest.buildRequest());
    }

    /**
     * Builds a GetProfileInfo from element 0 of the answer with no status check. An empty answer
     * fails through the catch.
     */
    public void requestGetProfile(GetProfileRequestData getProfileRequestData,
                                  final ResponseListener<GetProfileInfo> listener) {

        Log.i("RequestGetProfile", "Sending data: " + getProfileRequestData.toJsonObject().toString());

        ProfileRequest.GetProfile getProfileRequest
                = new ProfileRequest.GetProfile(getProfileRequestData);

        getProfileRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetProfile Response", response.toString());

                if (listener != null) {

                    try {
                        GetProfileInfo getProfileInfo = new GetProfileInfo(response.getJSONObject(0));
                        listener.onSuccess(getProfileInfo);

                        // Stored under Get_Profile_Info after the listener has the object, and
                        // only when the parse succeeded.
                        sharedPrefHelper.putObject(response.toString(),
                                SharedPreferenceHelper.MODULES.Get_Profile_Info.name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        getProfileRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetProfile Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getProfileRequest.buildRequest());
    }

    /**
     * Sends the edited profile. Success is decided by the status of element 0, as in the login
     * check, but parse errors are handled differently below.
     */
    public void requestUpdateProfile(UpdateProfileRequestData updateProfileRequestData,
                                     final ResponseListener<UpdateProfileInfo> listener) {

        Log.i("RequestUpdateProfile", "Sending data: " + updateProfileRequestData.toJsonObject().toString());

        ProfileRequest.UpdateProfile updateProfileRequest
                = new ProfileRequest.UpdateProfile(updateProfileRequestData);

        updateProfileRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestUpdateProfile Response", response.toString());

                if (listener != null) {
                    try {
                        boolean updateSuccess = true;

                        // Unlike login, a missing status key here is not folded into a fixed
                        // message. It throws, and onFail gets the JSONException text instead of
                        // "Failed in Updating Profile".
                        if (response.getJSONObject(0).getString(HostConstants.RESPONSE_MESSAGE_STATUS_KEY).equals(HostConstants.RESPONSE_MESSAGE_FAILED)) {
                            updateSuccess = false;
                        }

                        if (updateSuccess) {
                            UpdateProfileInfo updateProfileInfo = new UpdateProfileInfo(response.getJSONObject(0));

                            // Here the answer is stored before the listener is called, which is
                            // the reverse of the order used by the profile read above.
                            sharedPrefHelper.putObject(response.toString(),
                                    SharedPreferenceHelper.MODULES.Update_Profile_Info.name());
                            listener.onSuccess(updateProfileInfo);
                        } else {
                            listener.onFail("Failed in Updating Profile");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        updateProfileRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestUpdateProfile Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(updateProfileRequest.buildRequest());
    }

    /**
     * Registers a new user. Only an element-0 status of exactly "Success" is accepted, and any
     * other status text becomes the failure message.
     */
    public void requestRegisterUser(RegisterUserRequestData registerUserRequestData,
                                    final ResponseListener<RegisterUserInfo> listener) {

        RegistrationRequest.RegisterUser registerUserRequest
                = new RegistrationRequest.RegisterUser(registerUserRequestData);

        registerUserRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestUpdateProfile Response", response.toString());

                if (listener != null) {
                    try {
                        RegisterUserInfo registerUserInfo = new RegisterUserInfo(response.getJSONObject(0));

                        if (registerUserInfo.getStatus().equals("Success")) {
                            listener.onSuccess(registerUserInfo);

                            // Stored under Register_User_Info only on success and after the
                            // listener has run.
                            sharedPrefHelper.putObject(response.toString(),
                                    SharedPreferenceHelper.MODULES.Register_User_Info.name());
                        } else {
                            listener.onFail(registerUserInfo.getStatus());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        registerUserRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestUpdateProfile Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        // Only the URL is logged, not the registration body.
        Log.i("RequestUpdateProfile", "Sending data to: " + registerUserRequest.getUrl());
        requestManager.addToRequestQueue(registerUserRequest.buildRequest());
    }

    /**
     * Cache-first list of products from Get_Products_Info, with the same flow as
     * requestGetDependentInfo: a network miss fails the whole list on one bad element, while the
     * cache path skips bad elements.
     */
    public void requestGetProducts(GetProductsRequestData getProductsRequestData,
                                   final ArrayResponseListener<GetProductsInfo> listener) {

        Log.i("RequestGetProducts", "Sending data: " + getProductsRequestData.toJsonObject().toString());

        JSONArray retrievedArray
                = sharedPrefHelper.getJSONArray(SharedPreferenceHelper.MODULES.Get_Products_Info.name());

        // Only hit the network when nothing is cached yet
        if (retrievedArray == null || retrievedArray.length() <= 0) {

            ProductListingRequest.GetProducts getProviderRequest
                    = new ProductListingRequest.GetProducts(getProductsRequestData);

            getProviderRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.i("RequestGetProducts Response", response.toString());

                    try {
                        if (listener != null) {
                            ArrayList<GetProductsInfo> getProductsInfoList
                                    = new ArrayList<GetProductsInfo>();

                            for (int i = 0, size = response.length(); i < size; i++) {
                                getProductsInfoList.add(new GetProductsInfo(response.getJSONObject(i)));
                            }
                            listener.onSuccess(getProductsInfoList);

                            // Stored only when the listener is non-null, so a call without a
                            // listener leaves the next call missing the cache too.
                            sharedPrefHelper.putObject(response.toString(),
                                    SharedPreferenceHelper.MODULES.Get_Products_Info.name());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            });

            getProviderRequest.setFailResponseListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("RequestGetProducts Error Response", "Error: " + error.getLocalizedMessage());

                    if (listener != null) {
                        listener.onFail(VolleyErrorHelper.getMessage(error, context));
                    }
                }
            });
            requestManager.addToRequestQueue(getProviderRequest.buildRequest());

        } else if (listener != null) {
            ArrayList<GetProductsInfo> getProductsInfoList
                    = new ArrayList<GetProductsInfo>();

            // A cached entry that fails to parse is skipped, so the list can be shorter than the
            // stored array.
            for (int i = 0, size = retrievedArray.length(); i < size; i++) {
                try {
                    getProductsInfoList.add(new GetProductsInfo(retrievedArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            listener.onSuccess(getProductsInfoList);
        }
    }

    /**
     * Cache-first list of news and events from Get_News_Events_Info. It goes to the network only
     * when that slot is null or empty, and fills the slot from the first successful answer.
     */
    public void requestGetNewsEvents(GetNewsEventsRequestData getNewsEventsRequestData,
                                     final ArrayResponseListener<GetNewsEventsInfo> listener) {

        Log.i("RequestGetNewsEvents", "Sending data: " + getNewsEventsRequestData.toJsonObject().toString());

        JSONArray retrievedArray
                = sharedPrefHelper.getJSONArray(SharedPreferenceHelper.MODULES.Get_News_Events_Info.name());

        // Only hit the network when nothing is cached yet
        if (retrievedArray == null || retrievedArray.length() <= 0) {

            EventsRequest.GetNewsEvents getNewsEventsRequest
                    = new EventsRequest.GetNewsEvents(getNewsEventsRequestData);

            getNewsEventsRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.i("RequestGetNewsEvents Response", response.toString());

                    try {
                        if (listener != null) {
                            ArrayList<GetNewsEventsInfo> getNewsEventsInfoList
                                    = new ArrayList<GetNewsEventsInfo>();

                            for (int i = 0, size = response.length(); i < size; i++) {
                                getNewsEventsInfoList.add(new GetNewsEventsInfo(response.getJSONObject(i)));
                            }
                            listener.onSuccess(getNewsEventsInfoList);

                            sharedPrefHelper.putObject(response.toString(),
                                    SharedPreferenceHelper.MODULES.Get_News_Events_Info.name());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            });

            getNewsEventsRequest.setFailResponseListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("RequestGetNewsEvents Error Response", "Error: " + error.getLocalizedMessage());

                    if (listener != null) {
                        listener.onFail(VolleyErrorHelper.getMessage(error, context));
                    }
                }
            });
            requestManager.addToRequestQueue(getNewsEventsRequest.buildRequest());

        } else {
            // Cache hit: the cached entries are parsed one by one and delivered before this method
            // returns, and no request is sent.
            ArrayList<GetNewsEventsInfo> getNewsEventsInfoList
                    = new ArrayList<GetNewsEventsInfo>();

            // A malformed cached entry is dropped with only a stack trace, so the delivered list
            // can be shorter than the cache.
            for (int i = 0, size = retrievedArray.length(); i < size; i++) {
                try {
                    getNewsEventsInfoList.add(new GetNewsEventsInfo(retrievedArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            listener.onSuccess(getNewsEventsInfoList);
        }
    }

    /**
     * Fetches the security question for a user. Element 0 is parsed without a status check, and an
     * empty answer fails through the catch.
     */
    public void requestGetSecurityQuestion(GetSecurityQuestionRequestData getSecurityQuestionRequestData,
                                           final ResponseListener<GetSecurityQuestionInfo> listener) {

        Log.i("RequestGetSecurityQuestion", "Sending data: " + getSecurityQuestionRequestData.toJsonObject().toString());

        ForgotPasswordRequest.GetSecurityQuestion getSecurityQuestionRequest
                = new ForgotPasswordRequest.GetSecurityQuestion(getSecurityQuestionRequestData);

        getSecurityQuestionRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetSecurityQuestion Response", response.toString());

                if (listener != null) {
                    try {
                        GetSecurityQuestionInfo getNewsEventsInfo
                                = new GetSecurityQuestionInfo(response.getJSONObject(0));
                        listener.onSuccess(getNewsEventsInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        getSecurityQuestionRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetSecurityQuestion Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(getSecurityQuestionRequest.buildRequest());
    }

    /**
     * Checks the forgot-password answers. A failed status, an empty answer or a missing status key
     * all give the fixed failure text. Unlike login, nothing is stored or cleared and no audit is
     * sent.
     */
    public void requestAuthenticateForgotPassword(AuthenticateForgotPasswordRequestData authenticateForgotPasswordRequestData,
                                                  final ResponseListener<AuthenticateForgotPasswordInfo> listener) {

        // Logs the full request body, which holds what the user entered for this check.
        Log.i("RequestGetSecurityQuestion", "Sending data: " + authenticateForgotPasswordRequestData.toJsonObject().toString());

        ForgotPasswordRequest.AuthenticateForgotPassword authenticateForgotPasswordRequest
                = new ForgotPasswordRequest.AuthenticateForgotPassword(authenticateForgotPasswordRequestData);

        authenticateForgotPasswordRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestGetSecurityQuestion Response", response.toString());

                if (listener != null) {
                    boolean isAuthenticated = true;

                    try {
                        // For example, [{status key: RESPONSE_MESSAGE_FAILED}] and [] both end in
                        // onFail("Failed in retrieving password").
                        if (response.getJSONObject(0).getString(HostConstants.RESPONSE_MESSAGE_STATUS_KEY).equals(HostConstants.RESPONSE_MESSAGE_FAILED)) {
                            isAuthenticated = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isAuthenticated = false;
                    }

                    if (isAuthenticated) {
                        try {
                            AuthenticateForgotPasswordInfo authenticateForgotPasswordInfo
                                    = new AuthenticateForgotPasswordInfo(response.getJSONObject(0));
                            listener.onSuccess(authenticateForgotPasswordInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail(e.getLocalizedMessage());
                        }

                    } else {
                        listener.onFail("Failed in retrieving password");
                    }
                }
            }
        });

        authenticateForgotPasswordRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestGetSecurityQuestion Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(authenticateForgotPasswordRequest.buildRequest());
    }

    /**
     * Sends a contact-us message and decides success from the status of element 0. A missing
     * status key ends in onFail with the exception text, and nothing is stored.
     */
    public void requestRegisterContactUs(RegisterContactUsRequestData registerContactUsRequestData,
                                         final ResponseListener<RegisterContactUsInfo> listener) {

        Log.i("RequestRegisterContactUs", "Sending data: " + registerContactUsRequestData.toJsonObject().toString());

        AboutNetcareRequest.RegisterContactUs registerContactUsRequest
                = new AboutNetcareRequest.RegisterContactUs(registerContactUsRequestData);

        registerContactUsRequest.setSuccessResponseListener(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i("RequestRegisterContactUs Response", response.toString());

                if (listener != null) {
                    try {
                        boolean updateSuccess = true;

                        // Equal to the failed constant gives the fixed message below. Any other
                        // status value, including an unexpected one, counts as success.
                        if (response.getJSONObject(0).getString(HostConstants.RESPONSE_MESSAGE_STATUS_KEY).equals(HostConstants.RESPONSE_MESSAGE_FAILED)) {
                            updateSuccess = false;
                        }

                        if (updateSuccess) {
                            RegisterContactUsInfo registerContactUsInfo = new RegisterContactUsInfo(response.getJSONObject(0));
                            listener.onSuccess(registerContactUsInfo);
                        } else {
                            listener.onFail("Failed in Sending Contact Us Comment(s)");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getLocalizedMessage());
                    }
                }
            }
        });

        registerContactUsRequest.setFailResponseListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("RequestRegisterContactUs Error Response", "Error: " + error.getLocalizedMessage());

                if (listener != null) {
                    listener.onFail(VolleyErrorHelper.getMessage(error, context));
                }
            }
        });
        requestManager.addToRequestQueue(registerContactUsRequest.buildRequest());
    }

    /**
     * Builds an audit entry with the given module name and the current time, then queues it only
     * if a login record is stored. It sends nothing when no user has logged in on this device
     * since the store was last cleared.
     */
    public void requestRegisterAudit(String moduleName, final ResponseListener<RegisterAuditInfo> listener) {

        // A fresh data object per call, so concurrent audits do not share fields.
        RegisterAuditRequestData registerAuditRequestData = new RegisterAuditRequestData();
        try {
            registerAuditRequestData.setModule(moduleName);
            // A new formatter on every call, because SimpleDateFormat keeps internal state and is
            // not thread-safe. It formats in the device's default time zone and locale using the
            // HostConstants pattern.
            SimpleDateFormat formatter = new SimpleDateFormat(HostConstants.DATE_FORMAT);
            registerAuditRequestData.setEntryDateTime(formatter.format(new Date()));


            // Reads the login record saved by requestAuthenticateUser. During a failed login this
            // is still the previous user's record, because the store is cleared only on success.
            JSONObject userLoginInfoObj
                    = SharedPreferenceHelper.getInstance(context).getJSONObject(SharedPreferenceHelper.MODULES.Authenticate_User_Login.name());
            // The audit is only sent for a user that has logged in before
            if (userLoginInfoObj != null) {
                UserLoginInfo userLoginInfo = new UserLoginInfo(userLoginInfoObj);
                if (userLoginInfo != null) {
                    // Taken from the stored record, so the entry names the last user who logged
                    // in, not whoever is typing now.
                    registerAuditRequestData.setMemberTinNumber(userLoginInfo.getMemberTinNumber());
                    registerAuditRequestData.setUsername(userLoginInfo.getUserName());

                    // The stored login itself is not logged: it holds the member's personal identifiers.
                    Log.d("DEBUG", "Audit from the stored login: " + moduleName);

                    Log.i("RequestRegisterAudit", "Sending data: " + registerAuditRequestData.toJsonObject().toString());

                    // Built from the FindProviderRequest module even though it is an audit.
                    FindProviderRequest.RegisterAudit registerAuditRequest
                            = new FindProviderRequest.RegisterAudit(registerAuditRequestData);

                    // With null listeners, nothing is reported back about the audit's success or
                    // failure.
                    registerAuditRequest.setSuccessResponseListener(null);
                    registerAuditRequest.setFailResponseListener(null);

                    requestManager.addToRequestQueue(registerAuditRequest.buildRequest());

                }
            }
        } catch (JSONException e1) {
            // A JSON error in any setter or in parsing the stored login stops the audit silently;
            // only a stack trace is printed and the caller is not told.
            e1.printStackTrace();
        }

    }

    /**
     * Callback for methods that return one object. onSuccess can receive null, as
     * requestGetDeductible does for an empty answer. onFail's text comes from the server status, a
     * fixed message, a JSONException, or VolleyErrorHelper.
     */
    public interface ResponseListener<T extends JsonBuilder> {
        void onSuccess(T response);

        void onFail(String errorMessage);
    }

    /**
     * Callback for list results. The list can be empty, and on cache paths it can be shorter than
     * the stored array when entries fail to parse.
     */
    public interface ArrayResponseListener<T extends JsonBuilder> {
        void onSuccess(ArrayList<T> response);

        void onFail(String errorMessage);
    }
}
