package com.peltabex.netcare.host.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared wrapper around one private preferences file named after the package with a "_DATA"
 * suffix.
 */
public class SharedPreferenceHelper {

	/**
	 * Modules
	 */
	public static enum MODULES {
		Authenticate_User_Login, Get_User_Id_Info, Get_Dependent_Info, Get_Deductible_Info, Get_User_Id_Info2, Get_Provider_Info, Get_State_City, Get_Specialist, Get_Country, Get_Profile_Info, Update_Profile_Info, Register_User_Info, Get_Products_Info, Get_News_Events_Info
	}

	private final String TAG = SharedPreferenceHelper.class.getSimpleName();
	private static SharedPreferenceHelper instance = null;
	private static Context context;
	private static String sharedPrefName;
	private static SharedPreferences sharedPref;
	private static SharedPreferences.Editor sharedPrefEditor;
	private static final String KEY_USERNAME = "key_username";

	
	/**
	 * CONSTRUCTOR
	 * @param context
	 */
	private SharedPreferenceHelper(Context context) {
		// The application context is kept in a static field and reused for the lifetime of the
		// singleton, so no activity is held on to.
		SharedPreferenceHelper.context = context.getApplicationContext();
		sharedPrefName = context.getPackageName() + "_DATA";
		sharedPref = SharedPreferenceHelper.context.getSharedPreferences(
				sharedPrefName, Context.MODE_PRIVATE);
		sharedPrefEditor = sharedPref.edit();
	}

	
	/**
	 * Return a single instance of this class
	 * @param context
	 * @return
	 */
	public static SharedPreferenceHelper getInstance(Context context) {
		// Only the first call's context is used. Later calls return the existing instance whatever
		// context they pass.
		if (instance == null) {
			instance = new SharedPreferenceHelper(context);
		}
		return instance;
	}

	
	/**
	 * Put a new single object
	 * @param object
	 * @param key
	 */
	public void putObject(Object object, String key) {
		// A null object is logged and nothing is written.
		if (object == null) {
			Log.e(TAG, "Object cannot be null");
		} else {
			Log.i(TAG, "Putting object: ### " + object + " ### For key: " + key);
			// Only Integer, String, Float, Boolean and Long are stored. Any other type writes
			// nothing, yet apply() still runs.
			if (object instanceof Integer) {
				sharedPrefEditor.putInt(key, ((Integer) object).intValue());
			} else if (object instanceof String) {
				sharedPrefEditor.putString(key, String.valueOf(object));
			} else if (object instanceof Float) {
				sharedPrefEditor.putFloat(key, ((Float) object).floatValue());
			} else if (object instanceof Boolean) {
				sharedPrefEditor.putBoolean(key, ((Boolean) object).booleanValue());
			} else if (object instanceof Long) {
				sharedPrefEditor.putLong(key, ((Long) object).longValue());
			}
			// apply() updates memory at once and writes to disk in the background.
			sharedPrefEditor.apply();
		}
	}
	
	
	
	/**
	 * Get the shared Preferences of a String that matches a particular module key type. 
	 * This should be used in cases where your shared preference value type was a String
	 * for that matter.
	 * 
	 * @param moduleKey
	 * @return
	 */
	public String getStringValue(final String moduleKey) {
		// Returns null when the key is absent.
		return sharedPref.getString(moduleKey, null);
	}
	
	
	/**
	 * This is the utility to get a JSONObject
	 * @param key
	 * @return
	 */
	public JSONObject getJSONObject(String key) {
		JSONObject jsonObj = null;
		String value = getStringValue(key);
		if ( value != null ) {
			try {
				// The stored string must be a JSON array, and only its first element is returned.
				// A missing key, bad JSON, an empty array or a non-object first element all give
				// null.
				jsonObj = new JSONArray(value).getJSONObject(0);
			} catch ( JSONException e) {
				e.printStackTrace();
			}
		}
		
		return jsonObj;
	}
	
	
	/**
	 * This is a utility to get a JSONArray
	 * @param key
	 * @return
	 */
	public JSONArray getJSONArray(final String key) {
		JSONArray jsonArr = null;
		
		String value = getStringValue(key);
		if ( value != null ) {
			try {
				// Returns null when the key is absent or the text is not a JSON array.
				jsonArr = new JSONArray(getStringValue(key));
			} catch ( JSONException e) {
				e.printStackTrace();
			}
		}
	
		return jsonArr;
	}
	
	
	
	
	/**
	 * Clears the contents of the shared preference.
	 */
	public void clear() {
		Log.d(TAG, "Clearing SharedPrefEditor");
		// commit() writes synchronously, unlike apply() in putObject, and removes every key in the
		// file.
		sharedPrefEditor.clear().commit();
	}

	
	/**
	 * Deletes a module from the Shared Preference
	 * @param module
	 */
	public void delete(String module) {
		Log.d(TAG, "Deleting Module in SharedPrefEditor: " + module);
		sharedPrefEditor.remove(module).commit();
	}

}
