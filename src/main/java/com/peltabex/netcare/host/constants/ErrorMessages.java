/*
 * Fixed error-message strings kept as shared constants, so every caller displays and compares the
 * same wording.
 */
package com.peltabex.netcare.host.constants;

public class ErrorMessages {
    public static final String GENERIC_SERVER_DOWN = "Generic Server Down";
    public static final String GENERIC_ERROR = "Generic Error";
    public static final String NO_INTERNET_CONNECTION = "No Internet Connection";

    public static final String CONNECTION_LOST_CONTACT = "Connection lost contact.";
}
