/*
 * Stand-in for the health plan's web service (MobServices.asmx) and for Google's Directions web
 * service, neither of which can be had here. A small HTTP server on 127.0.0.1: POST
 * /MobServices.asmx/<Method> takes the JSON body the app's host.requests.data classes build and
 * answers a JSON array computed from the state in memory, which is seeded from
 * stubs/data/netcare-stub-data.json. GET /maps/api/directions/json and /xml answer one route
 * computed from the origin and destination sent.
 */
package com.peltabex.netcare.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WebServiceStub {

    private final HttpServer server;
    private JSONObject data;
    /** What the service took in: audit entries, contact messages and the mails it would send. */
    public final List<JSONObject> audits = new ArrayList<JSONObject>();
    public final List<JSONObject> contactMessages = new ArrayList<JSONObject>();
    public final List<String> sentMails = new ArrayList<String>();

    public WebServiceStub() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/MobServices.asmx/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String method = exchange.getRequestURI().getPath().substring("/MobServices.asmx/".length());
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                try {
                    JSONObject request = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
                    JSONArray answer;
                    synchronized (WebServiceStub.this) {
                        answer = answer(method, request);
                    }
                    send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
                            answer == null ? "{\"Message\":\"Unknown web method " + method + "\"}" : answer.toString());
                } catch (JSONException e) {
                    send(exchange, 500, "application/json; charset=utf-8", "{\"Message\":\"" + e.getMessage() + "\"}");
                }
            }
        });
        server.createContext("/maps/api/directions/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                // Only origin and destination are read, and each must be "lat,lng": the Directions
                // API also accepts addresses or place IDs and honours mode, key and other options,
                // which are ignored here, and where that API answers a missing origin with the
                // INVALID_REQUEST status, point throws here instead.
                Directions directions = new Directions(point(query.get("origin")), point(query.get("destination")));
                if (exchange.getRequestURI().getPath().endsWith("/xml")) {
                    send(exchange, 200, "text/xml; charset=utf-8", directions.xml());
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", directions.json());
                }
            }
        });
        server.start();
    }

    /** The web service's base address, as the app's netcare.base.url setting takes it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/MobServices.asmx/";
    }

    /** The directions service's address, as the app's netcare.directions.url setting takes it. */
    public String directionsUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed data, with nothing taken in. */
    public synchronized void reset() {
        try {
            InputStream in = WebServiceStub.class.getResourceAsStream("/netcare-stub-data.json");
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the stand-in's data", e);
        }
        audits.clear();
        contactMessages.clear();
        sentMails.clear();
    }

    public synchronized JSONArray table(String name) {
        return data.optJSONArray(name);
    }

    private JSONArray answer(String method, JSONObject request) throws JSONException {
        switch (method) {
            case "AuthenGetUser": {
                JSONObject user = user(request.optString("strUserName"), null);
                if (user == null || !user.getString("strPassword").equals(request.optString("strUserPassm"))) {
                    return status("Failed");
                }
                JSONObject login = new JSONObject();
                login.put("strStatus", "Success");
                for (String key : new String[]{"strUserName", "strFirstName", "strMiddleName", "strLastName", "strEmailAdd", "strSSN"}) {
                    login.put(key, user.optString(key));
                }
                login.put("strMemTinNbr", user.getString("strMemTINNbr"));
                login.put("strUserTyp", user.optInt("intUserType"));
                login.put("dtDOB", user.getString("strDOB") + " 12:00:00 AM");
                return new JSONArray().put(login);
            }
            case "GetUserIdInfo": {
                JSONArray answer = new JSONArray();
                for (JSONObject member : rows("members")) {
                    if (!member.getString("strMemTINNbr").equals(request.optString("strMemTINNbr"))
                            || !member.getString("strDOB").equals(request.optString("strDOB"))) continue;
                    if (request.optInt("intMemType") == 1) {
                        return member.getJSONArray("dependents");
                    }
                    if (member.getString("strLastName").equalsIgnoreCase(request.optString("strLastName"))) {
                        JSONObject idInfo = new JSONObject(member.toString());
                        idInfo.remove("dependents");
                        idInfo.remove("deductible");
                        answer.put(idInfo);
                    }
                }
                return answer;
            }
            case "RegisterAudit":
                audits.add(request);
                return new JSONArray().put(new JSONObject().put("d", "Success"));
            case "RegisterUser": {
                if (user(request.optString("strUserName"), null) != null) {
                    return status("Username is already taken");
                }
                data.getJSONArray("users").put(request);
                return status("Success");
            }
            case "GetSecQstion": {
                JSONObject user = user(request.optString("struUserName"), request.optString("strMemTinNbr"));
                return user == null ? new JSONArray() : new JSONArray().put(new JSONObject()
                        .put("strSecQstion", user.getString("strSecQstion")).put("strEmail", user.getString("strEmailAdd")));
            }
            case "AuthForgotPass": {
                JSONObject user = user(request.optString("struUserName"), request.optString("strMemTinNbr"));
                if (user == null || !user.getString("strSecAns").equalsIgnoreCase(request.optString("strSecAns"))) {
                    return status("Failed");
                }
                return new JSONArray().put(new JSONObject().put("strStatus", "Success")
                        .put("strSecQstion", user.getString("strSecQstion")).put("strEmail", user.getString("strEmailAdd")));
            }
            case "ResetPass": {
                JSONObject user = user(request.optString("struUserName"), request.optString("strMemTinNbr"));
                if (user == null) return status("Failed");
                user.put("strPassword", request.getString("strNewPass"));
                return status("Success");
            }
            case "SendReset":
                sentMails.add(request.optString("strEmailAdd"));
                return status("Success");
            case "GetClaims": {
                JSONArray answer = new JSONArray();
                Date from = date("dd-MMM-yyyy", request.optString("strServiceDateFrm"));
                Date to = date("dd-MMM-yyyy", request.optString("strServiceDateTo"));
                for (JSONObject claim : rows("claims")) {
                    Date served = date("MM/dd/yyyy", claim.getString("strServiceDate"));
                    if (claim.getString("strMemNbr").equals(request.optString("strMemNbr"))
                            && from != null && to != null && !served.before(from) && !served.after(to)) {
                        answer.put(claim);
                    }
                }
                return answer;
            }
            case "GetDeductible": {
                for (JSONObject member : rows("members")) {
                    if (member.getString("strMemTINNbr").equals(request.optString("strMemTinNbr")) && member.has("deductible")) {
                        JSONObject deductible = new JSONObject(member.getJSONObject("deductible").toString());
                        deductible.put("strMemTinNbr", member.getString("strMemTINNbr"));
                        deductible.put("strLastName", member.getString("strLastName"));
                        return new JSONArray().put(deductible);
                    }
                }
                return new JSONArray();
            }
            case "GetCountry":
                return distinct("strCountry", null, null);
            case "GetStateCity":
                return distinct("strStateCity", request.optString("strCountry"), null);
            case "GetSpclst":
                return distinct("strSpclst", request.optString("strCountry"), request.optString("strStateCity"));
            case "GetProvider": {
                JSONArray answer = new JSONArray();
                for (JSONObject provider : rows("providers")) {
                    boolean matches = true;
                    for (String key : new String[]{"strCountry", "strState", "strCity", "strSpecialist"}) {
                        String wanted = request.optString(key);
                        matches &= wanted.isEmpty() || wanted.equalsIgnoreCase(provider.getString(key));
                    }
                    if (matches) answer.put(provider);
                }
                return answer;
            }
            case "GetProducts":
                return data.getJSONArray("products");
            case "GetNewsEvents":
                return data.getJSONArray("newsEvents");
            case "RegisterContactUS":
                contactMessages.add(request);
                return status("Success");
            case "GetProfile": {
                JSONObject user = user(request.optString("strUserName"), request.optString("strMemTINNbr"));
                if (user == null) return new JSONArray();
                JSONObject profile = new JSONObject(user.toString());
                profile.remove("strPassword");
                return new JSONArray().put(profile);
            }
            case "UpdateProfile": {
                JSONObject user = user(request.optString("strUserName"), request.optString("strMemTINNbr"));
                if (user == null) return status("Failed");
                for (String key : new String[]{"strEmailAdd", "strSecQstion", "strSecAns"}) {
                    user.put(key, request.optString(key));
                }
                return status("Success");
            }
            default:
                return null;
        }
    }

    /** The user with that name, and that member TIN unless tin is null. */
    private JSONObject user(String username, String tin) throws JSONException {
        for (JSONObject user : rows("users")) {
            if (user.getString("strUserName").equalsIgnoreCase(username)
                    && (tin == null || user.getString("strMemTINNbr").equals(tin))) {
                return user;
            }
        }
        return null;
    }

    /** Distinct provider values under the answer key: country, "State/City" of a country, or speciality. */
    private JSONArray distinct(String answerKey, String country, String stateCity) throws JSONException {
        Set<String> values = new LinkedHashSet<String>();
        for (JSONObject provider : rows("providers")) {
            String providerStateCity = provider.getString("strState") + "/" + provider.getString("strCity");
            if (country != null && !country.equalsIgnoreCase(provider.getString("strCountry"))) continue;
            if (stateCity != null && !stateCity.equalsIgnoreCase(providerStateCity)) continue;
            values.add(answerKey.equals("strCountry") ? provider.getString("strCountry")
                    : answerKey.equals("strStateCity") ? providerStateCity : provider.getString("strSpecialist"));
        }
        JSONArray answer = new JSONArray();
        for (String value : values) answer.put(new JSONObject().put(answerKey, value));
        return answer;
    }

    private List<JSONObject> rows(String table) throws JSONException {
        JSONArray array = data.getJSONArray(table);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }

    private static JSONArray status(String status) throws JSONException {
        return new JSONArray().put(new JSONObject().put("strStatus", status));
    }

    private static Date date(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * A drive from origin to destination in two straight steps through the point half way, at an
     * average 40 km/h. Points more than 2000 km apart have no driving route.
     */
    static class Directions {
        private final double[] origin;
        private final double[] destination;
        private final double[] middle;
        private final double meters;

        Directions(double[] origin, double[] destination) {
            this.origin = origin;
            this.destination = destination;
            this.middle = new double[]{(origin[0] + destination[0]) / 2, (origin[1] + destination[1]) / 2};
            this.meters = distance(origin, destination);
        }

        /**
         * A route is found whenever the straight-line distance is at most 2000 km, so two points
         * on separate islands 100 km apart still get one; the Directions API bases ZERO_RESULTS on
         * the road network.
         */
        boolean found() {
            return meters <= 2000000;
        }

        String json() {
            try {
                JSONObject answer = new JSONObject().put("status", found() ? "OK" : "ZERO_RESULTS");
                JSONArray routes = new JSONArray();
                if (found()) {
                    JSONArray steps = new JSONArray();
                    for (double[][] step : steps()) {
                        // These steps carry no distance, duration or travel_mode, which every step
                        // of the Directions API JSON has.
                        steps.put(new JSONObject()
                                .put("html_instructions", instruction(step))
                                .put("start_location", new JSONObject().put("lat", step[0][0]).put("lng", step[0][1]))
                                .put("end_location", new JSONObject().put("lat", step[1][0]).put("lng", step[1][1]))
                                .put("polyline", new JSONObject().put("points", encode(step))));
                    }
                    // Each leg holds only distance, duration and steps, and each route only its
                    // legs; the Directions API JSON also gives the leg its start and end addresses
                    // and locations and the route a summary, bounds and overview_polyline.
                    JSONObject leg = new JSONObject()
                            .put("distance", new JSONObject().put("text", distanceText()).put("value", Math.round(meters)))
                            .put("duration", new JSONObject().put("text", durationText()).put("value", seconds()))
                            .put("steps", steps);
                    routes.put(new JSONObject().put("legs", new JSONArray().put(leg)));
                }
                return answer.put("routes", routes).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        String xml() {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n");
            xml.append(" <status>").append(found() ? "OK" : "ZERO_RESULTS").append("</status>\n");
            if (found()) {
                xml.append(" <route>\n  <leg>\n");
                for (double[][] step : steps()) {
                    xml.append("   <step>\n    <travel_mode>DRIVING</travel_mode>\n")
                            .append("    <start_location><lat>").append(step[0][0]).append("</lat><lng>").append(step[0][1]).append("</lng></start_location>\n")
                            .append("    <end_location><lat>").append(step[1][0]).append("</lat><lng>").append(step[1][1]).append("</lng></end_location>\n")
                            .append("    <polyline><points>").append(encode(step).replace("&", "&amp;").replace("<", "&lt;")).append("</points></polyline>\n")
                            .append("    <html_instructions>").append(instruction(step).replace("&", "&amp;").replace("<", "&lt;")).append("</html_instructions>\n")
                            .append("   </step>\n");
                }
                // The XML steps likewise lack per-step duration and distance, and the leg its
                // addresses and locations, which the Directions API XML includes.
                xml.append("   <duration><value>").append(seconds()).append("</value><text>").append(durationText()).append("</text></duration>\n")
                        .append("   <distance><value>").append(Math.round(meters)).append("</value><text>").append(distanceText()).append("</text></distance>\n")
                        .append("  </leg>\n </route>\n");
            }
            return xml.append("</DirectionsResponse>\n").toString();
        }

        private double[][][] steps() {
            return new double[][][]{{origin, middle}, {middle, destination}};
        }

        private String instruction(double[][] step) {
            // Only the four diagonal headings, with ties going north and east, so a step due west
            // reads "northwest"; Directions API instructions name roads, as in "Head <b>north</b>
            // on <b>...</b>", and keep the distance out of the text.
            String heading = (step[1][0] >= step[0][0] ? "north" : "south") + (step[1][1] >= step[0][1] ? "east" : "west");
            return "Head <b>" + heading + "</b> for " + text(distance(step[0], step[1]));
        }

        private long seconds() {
            // A fixed 40 km/h, about 11.11 m/s: 10 km gives round(10000 / 11.11) = 900 s, where
            // the Directions API takes times from road data.
            return Math.round(meters / (40000.0 / 3600));
        }

        private String distanceText() {
            return text(meters);
        }

        private String durationText() {
            // Always in minutes, at least 1: 900 s gives "15 mins", 30 s "1 mins" and two hours
            // "120 mins", where the Directions API writes "1 min" and "2 hours".
            return Math.max(1, Math.round(seconds() / 60.0)) + " mins";
        }

        private static String text(double meters) {
            return meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.US, "%.1f km", meters / 1000);
        }

        private static double distance(double[] a, double[] b) {
            double dLat = Math.toRadians(b[0] - a[0]);
            double dLng = Math.toRadians(b[1] - a[1]);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                    * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        }

        /** The step's two ends as an encoded polyline: zig-zag deltas in 1e-5 degrees, 5 bits a character. */
        private static String encode(double[][] step) {
            StringBuilder out = new StringBuilder();
            long lastLat = 0, lastLng = 0;
            for (double[] p : step) {
                long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
                for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                    long value = delta < 0 ? ~(delta << 1) : delta << 1;
                    while (value >= 0x20) {
                        out.append((char) ((0x20 | (value & 0x1f)) + 63));
                        value >>= 5;
                    }
                    out.append((char) (value + 63));
                }
                lastLat = lat;
                lastLng = lng;
            }
            return out.toString();
        }
    }
}
