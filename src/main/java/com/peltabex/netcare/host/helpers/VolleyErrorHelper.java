/*
 * Turns a Volley request failure into a user-facing message taken from ErrorMessages. getMessage
 * tests the error type in a fixed order: timeout first, then server or authentication failures,
 * then network failures, and otherwise a generic message. Server failures go to handleServerError,
 * which picks a message based on the HTTP status code.
 */
package com.peltabex.netcare.host.helpers;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.peltabex.netcare.host.constants.ErrorMessages;

public class VolleyErrorHelper {

	/**
	 * Because the parameter is an Object, a null or any unmatched value fails every instanceof
	 * test and yields GENERIC_ERROR.
	 */
	public static String getMessage(Object error, Context context) {
		String errorMessage = "";
		if (error instanceof TimeoutError) {
			errorMessage = ErrorMessages.GENERIC_SERVER_DOWN;
		} else if (isServerProblem(error)) {
			errorMessage = handleServerError(error, context);
		} else if (isNetworkProblem(error)) {
			errorMessage = ErrorMessages.NO_INTERNET_CONNECTION;
		} else {
			errorMessage = ErrorMessages.GENERIC_ERROR;
		}
		return errorMessage;
	}

	
	private static boolean isNetworkProblem(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}
	
	
	private static boolean isServerProblem(Object error) {
		// AuthFailureError is grouped with server errors, so an authentication failure also gets
		// its message from the status-code switch.
		return (error instanceof ServerError) || (error instanceof AuthFailureError);
	}

	
	private static String handleServerError(Object err, Context context) {

		// This cast only runs after isServerProblem matched, and both ServerError and
		// AuthFailureError extend VolleyError.
		VolleyError error = (VolleyError) err;
		String errorMessage = "";
		NetworkResponse response = error.networkResponse;
		
		// networkResponse is null when no HTTP response came back, which gives GENERIC_ERROR.
		if (response != null) {
			switch (response.statusCode) {
			// For status 404, 422 or 401 the error's own message is returned, while a status such
			// as 500 falls through to GENERIC_SERVER_DOWN.
			case 404:
			case 422:
			case 401:
				errorMessage = error.getMessage();
				break;
			default:
				errorMessage = ErrorMessages.GENERIC_SERVER_DOWN;
				break;
			}
		} else {
			errorMessage = ErrorMessages.GENERIC_ERROR;
		}
		return errorMessage;
		
	}

	
}
