/*
 * Holds one news or event entry with four string fields, each mirrored into a single JSONObject
 * under its KEY constant. The parsing constructor reuses the caller's JSONObject and passes every
 * value through the setters, so no value is transformed. topicDate in particular is kept as the
 * raw string, with no date reformatting.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNewsEventsInfo implements JsonBuilder {

	public final static String KEY_ENTRY_TYPE = "strEntryType";
	public final static String KEY_TOPIC = "strTopic";
	public final static String KEY_TOPIC_BODY = "strTopicBody";
	public final static String KEY_TOPIC_DATE = "strTopicDate";

	private String entryType;
	private String topic;
	private String topicBody;
	private String topicDate;

	private JSONObject jsonObject;

	public GetNewsEventsInfo() {
		jsonObject = new JSONObject();
	}

	public GetNewsEventsInfo(JSONObject jsonObj) {
		this.jsonObject = jsonObj;
		// Each read sits in its own try block; an absent key prints the error and leaves that
		// field null while the others are still read.
		try {
			setTopic(jsonObj.getString(KEY_TOPIC));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setTopicBody(jsonObj.getString(KEY_TOPIC_BODY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setEntryType(jsonObj.getString(KEY_ENTRY_TYPE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setTopicDate(jsonObj.getString(KEY_TOPIC_DATE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) throws JSONException {
		this.topic = topic;
		jsonObject.put(KEY_TOPIC, topic);
	}

	public String getTopicBody() {
		return topicBody;
	}

	public void setTopicBody(String topicBody) throws JSONException {
		this.topicBody = topicBody;
		jsonObject.put(KEY_TOPIC_BODY, topicBody);
	}

	public String getEntryType() {
		return entryType;
	}

	public void setEntryType(String entryType) throws JSONException {
		this.entryType = entryType;
		jsonObject.put(KEY_ENTRY_TYPE, entryType);
	}

	public String getTopicDate() {
		return topicDate;
	}

	/**
	 * A null argument removes KEY_TOPIC_DATE from the JSON, as JSONObject.put does for null
	 * values.
	 */
	public void setTopicDate(String topicDate) throws JSONException {
		this.topicDate = topicDate;
		jsonObject.put(KEY_TOPIC_DATE, topicDate);
	}

	@Override
	public JSONObject toJsonObject() {
		// Hands back the shared object, not a copy.
		return jsonObject;
	}

	@Override
	public JSONArray toJsonArray() {
		return null;
	}

}
