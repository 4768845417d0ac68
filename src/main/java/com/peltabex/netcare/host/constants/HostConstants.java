/*
 * Shared settings for talking to the host: the response status key with its success and failure
 * values, date patterns, and request timeout and retry limits.
 */
package com.peltabex.netcare.host.constants;

public class HostConstants {

    public static final String RESPONSE_MESSAGE_STATUS_KEY = "strStatus";
    public static final String RESPONSE_MESSAGE_SUCCESS = "Success";
    public static final String RESPONSE_MESSAGE_FAILED = "Failed";

    public static final String DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Uses a 12-hour clock (hh) with an AM/PM marker (a), so a parser needs both to read the time
     * correctly.
     */
    public static final String DATE_FORMAT_DOB = "MM/dd/yyyy hh:mm:ss a";
    public static final String DATE_FORMAT_CLAIMS_UPDATE = "dd-MMM-yyyy";

    public static final int REQUEST_TIMEOUT = 30000;
    public static final int MAX_RETRIES = 1;
}
