/*
 * Contract for types that can present their data as a JSON object or array.
 */
package com.peltabex.netcare.host.interfaces;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonBuilder {
	public JSONObject toJsonObject();
	
	public JSONArray toJsonArray();
}
