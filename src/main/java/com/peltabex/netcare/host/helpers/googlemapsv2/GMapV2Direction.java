package com.peltabex.netcare.host.helpers.googlemapsv2;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.peltabex.netcare.host.constants.HostUrls;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches a trip from the directions service's XML answer and turns its steps into map points.
 */
public class GMapV2Direction {

    private static final String TAG = GMapV2Direction.class.getSimpleName();

    /**
     * The answer for the trip, or null when it cannot be fetched or parsed.
     */
    public Document getDocument(LatLng start, LatLng end, String mode) {
        String url = HostUrls.DIRECTIONS_BASE_URL + "/maps/api/directions/xml?"
                + "origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&sensor=false&units=metric&mode=" + mode;
        // Blocks on the network. On Android's main thread this throws, which the catch turns into
        // null.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An HTTP error status makes getInputStream throw, which also ends in null.
            InputStream in = connection.getInputStream();
            // The stream and connection are closed whether parsing succeeds or throws; either
            // failure then reaches the catch.
            try {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot get directions: " + e);
            return null;
        }
    }

    /**
     * Each step's start, the points of its polyline, then its end; no points without a document.
     */
    public ArrayList<LatLng> getDirection(Document doc) {
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        if (doc == null) {
            return points;
        }
        NodeList steps = doc.getElementsByTagName("step");
        // Steps come in document order. A step lacking start_location, end_location, polyline or
        // their lat, lng and points tags throws here rather than being skipped.
        for (int i = 0; i < steps.getLength(); i++) {
            Element step = (Element) steps.item(i);
            points.add(location(step, "start_location"));
            Element polyline = (Element) step.getElementsByTagName("polyline").item(0);
            points.addAll(decodePoly(text(polyline, "points")));
            points.add(location(step, "end_location"));
        }
        return points;
    }

    private LatLng location(Element step, String tag) {
        Element location = (Element) step.getElementsByTagName(tag).item(0);
        return new LatLng(Double.parseDouble(text(location, "lat")),
                Double.parseDouble(text(location, "lng")));
    }

    private String text(Element parent, String tag) {
        // item(0) is null when the tag is absent, so this throws a NullPointerException.
        return parent.getElementsByTagName(tag).item(0).getTextContent();
    }

    /**
     * Decodes an encoded polyline: each value is a zig-zag signed delta in 1e-5 degrees, written
     * in 5-bit chunks offset by 63, with bit 0x20 marking that more chunks follow.
     */
    private ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<LatLng>();
        int index = 0, len = encoded.length();
        // lat and lng are running sums: each decoded pair is added to the previous point.
        int lat = 0, lng = 0;
        while (index < len) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int b, shift = 0, result = 0;
                do {
                    // Example: 'A' alone is +1 and '@' is -1, so "A@" adds the point (0.00001,
                    // -0.00001). In "_@", '_' sets 0x20 and carries on, giving 32 before halving,
                    // so +16.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // An even result is half the delta; an odd one is the bitwise complement of half,
                // so 1 decodes to -1.
                delta[k] = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            }
            lat += delta[0];
            lng += delta[1];
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
