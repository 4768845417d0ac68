package com.peltabex.netcare.host.helpers;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

	/**
	 * Helps in converting a date string of a format into another date string of a different format. 
	 */
	@SuppressLint("SimpleDateFormat")
	public static final String convertDateString(String dateStringToFormat, String fromDateStringFormat, String toDateStringFormat) throws Exception {
		 // Both formatters are created on every call, so no SimpleDateFormat instance, which holds
		 // mutable state, is shared between threads. The service writes its dates in English, AM/PM
		 // included, so they are read with Locale.US; the result uses the default locale.
		 SimpleDateFormat formatterFrom = new SimpleDateFormat(fromDateStringFormat, Locale.US);
		 SimpleDateFormat formatterTo = new SimpleDateFormat(toDateStringFormat);
		 try {
			Date theDate = formatterFrom.parse(dateStringToFormat);
			String convertedDate = formatterTo.format(theDate);
			return convertedDate;
		} catch (ParseException e) {
			e.printStackTrace();
			// A parse failure is rethrown as a plain Exception naming the input and its pattern.
			throw new Exception("Cannot Parse: " + dateStringToFormat + " of format: " + fromDateStringFormat); 
		}
	}
	
}
