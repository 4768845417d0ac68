/*
 * Extracts a route summary from a directions-style JSON response. It reads the status string,
 * then, from the first route's first leg, the distance text and numeric value, the duration text,
 * and each step's html_instructions string in order. All parsing happens in the JSONObject
 * constructor, and the getters then serve the extracted fields. Unlike the other wrappers, the
 * setters here change only fields, never the stored object, so toJsonObject returns the response
 * as received.
 */
package com.peltabex.netcare.host.objects;

import android.util.Log;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapDirectionsInfo implements JsonBuilder{

    private static final String TAG = MapDirectionsInfo.class.getSimpleName();
    private JSONObject jsonObject;
    private String status;
    /**
     * Stays null, not empty, if parsing fails before the steps array is reached.
     */
    private ArrayList<String> directions;
    private String distanceText;
    private String durationText;
    /**
     * Stays 0 if parsing fails before the distance value is read.
     */
    private int distanceValue;

    //key values
    public static final String KEY_ROUTES = "routes";
    public static final String KEY_LEGS = "legs";
    public static final String KEY_DISTANCE = "distance";
    /**
     * This and KEY_DURATION_TEXT are both "text", but they are read from different sub-objects:
     * distance and duration.
     */
    public static final String KEY_DISTANCE_TEXT = "text";
    public static final String KEY_DISTANCE_VALUE = "value";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_DURATION_TEXT = "text";
    public static final String KEY_STEPS = "steps";
    public static final String KEY_HTML_INSTRUCTIONS = "html_instructions";


    public MapDirectionsInfo() {
        jsonObject = new JSONObject();
    }

    public MapDirectionsInfo(JSONObject jsonObj) {

        jsonObject = jsonObj;
        JSONArray routes;
        JSONObject route;
        JSONArray legs;
        JSONObject leg;
        JSONObject distance;
        JSONObject duration;
        JSONArray steps;
        JSONObject step;
        int listSize;
        String instruction;

        // One try covers the whole walk, so the first missing key or index stops parsing and keeps
        // whatever was set before it. Example: with an empty routes array, status is set, then
        // getJSONObject(0) throws. That leaves distanceText, durationText and directions null and
        // distanceValue 0.
        try {

            status = jsonObj.getString("status");
            Log.d(TAG,"Status: "+status);

            routes = jsonObj.getJSONArray(KEY_ROUTES);
            Log.d(TAG, "Routes Passed");
            // Only index 0 is read, so any further routes, and any legs after the first, are
            // ignored.
            route = routes.getJSONObject(0);
            Log.d(TAG, "Route Passed");
            legs = route.getJSONArray(KEY_LEGS);
            Log.d(TAG, "Legs Passed");
            leg = legs.getJSONObject(0);
            Log.d(TAG,"Leg Passed");
            distance = leg.getJSONObject(KEY_DISTANCE);
            Log.d(TAG,"Distance Passed");
            distanceText = distance.getString(KEY_DISTANCE_TEXT);
            setDistanceValue(distance.getInt(KEY_DISTANCE_VALUE));
            duration = leg.getJSONObject(KEY_DURATION);
            durationText = duration.getString(KEY_DURATION_TEXT);
            steps = leg.getJSONArray(KEY_STEPS);
            Log.d(TAG, "Steps Passed");
            directions = new ArrayList<String>();
            listSize = steps.length();

            // Adds one entry per step, in array order, stored as read. For example, three steps
            // give a list of three instructions at indexes 0 to 2.
            for(int i=0; i<listSize; i=i+1){
                step = steps.getJSONObject(i);
                Log.d(TAG,"Step Passed");
                instruction = step.getString(KEY_HTML_INSTRUCTIONS);
                Log.d(TAG, "Instruction Passed");
                directions.add(instruction);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<String> getDirections() {
        return directions;
    }

    public void setDirections(ArrayList<String> directions) {
        this.directions = directions;
    }

    public String getDistance() {
        return distanceText;
    }

    /**
     * Changes only distanceText and leaves the stored JSON object untouched.
     */
    public void setDistance(String distance) {
        this.distanceText = distance;
    }

    public String getDuration() {
        return durationText;
    }

    public void setDuration(String duration) {
        this.durationText = duration;

    }

    public int getDistanceValue() {
        return distanceValue;
    }

    public void setDistanceValue(int distanceValue) {
        this.distanceValue = distanceValue;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public JSONObject toJsonObject() {
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        return null;
    }
}
