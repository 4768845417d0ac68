package com.peltabex.netcare;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindProviderTest extends AppTestCase {

    private MainActivity main;

    private void openFindProvider() {
        main = signIn("jdelacruz", "Secret1!");
        click(main, R.id.btnHomeFindProvider);
        // Waits for the country field to read Guam, which is taken as the sign that the screen has
        // loaded.
        await("the countries", () -> text(main, R.id.etCountry).equals("Guam"));
    }

    /** Focuses a picker field and waits for its list; answers the entries offered. */
    private String[] pickerEntries(int field) {
        // Focusing the field, not clicking it, is what opens the picker.
        main.findViewById(field).requestFocus();
        // The newest dialog must be a showing alert with a list, since an earlier dialog can still
        // be the latest one.
        await("the list", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String[] entries = new String[list.getAdapter().getCount()];
        // String.valueOf lets entries of any item type be compared as text.
        for (int i = 0; i < entries.length; i++) entries[i] = String.valueOf(list.getAdapter().getItem(i));
        return entries;
    }

    private void choose(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        idle();
    }

    private ListView search() {
        click(main, R.id.btnFindProviderSearch);
        // The list may not exist until the results screen is in place, so both its presence and
        // its visibility are checked.
        await("the providers", () -> main.findViewById(R.id.lvProviders) != null && main.findViewById(R.id.lvProviders).isShown());
        return main.findViewById(R.id.lvProviders);
    }

    private String row(ListView list, int position, int id) {
        // Builds a fresh row from the adapter rather than reading an on-screen child, so a row
        // that is not laid out can still be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void pickersNarrowTheSearch() {
        openFindProvider();
        // Index 1 picks Tamuning and then Cardiology, so the search must return the single
        // provider that matches both.
        assertEquals("[Guam/Hagatna, Guam/Tamuning]", java.util.Arrays.toString(pickerEntries(R.id.etStateCity)));
        choose(1);
        assertEquals("Guam/Tamuning", text(main, R.id.etStateCity));
        assertEquals("[Dentistry, Cardiology]", java.util.Arrays.toString(pickerEntries(R.id.etSpecialization)));
        choose(1);

        ListView list = search();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tamuning Heart Institute", row(list, 0, R.id.tvProviderName));
        assertEquals("Cardiology", row(list, 0, R.id.tvProviderSpecialization));
        assertEquals("Tamuning Guam", row(list, 0, R.id.tvProviderAddress));
    }

    @Test
    public void changingTheCountryOrClearingEmptiesTheFilters() {
        openFindProvider();
        pickerEntries(R.id.etStateCity);
        choose(0);
        pickerEntries(R.id.etSpecialization);
        choose(0);
        // With state/city at Hagatna, index 0 of the specialization list is Family Medicine.
        assertEquals("Family Medicine", text(main, R.id.etSpecialization));

        assertEquals("[Guam, Northern Mariana Islands, Philippines]", java.util.Arrays.toString(pickerEntries(R.id.etCountry)));
        // Choosing Philippines empties both dependent fields. The country list still offers three
        // entries, and after Philippines is chosen again, state/city offers only Makati.
        choose(2);
        assertEquals("Philippines", text(main, R.id.etCountry));
        assertEquals("", text(main, R.id.etStateCity));
        assertEquals("", text(main, R.id.etSpecialization));
        assertEquals(3, pickerEntries(R.id.etCountry).length);
        choose(2);
        assertEquals("[Metro Manila/Makati]", java.util.Arrays.toString(pickerEntries(R.id.etStateCity)));
        choose(0);

        // Clear empties all three fields, and joining them checks all three at once.
        click(main, R.id.btnFindProviderClear);
        assertEquals("", text(main, R.id.etCountry) + text(main, R.id.etStateCity) + text(main, R.id.etSpecialization));
    }

    @Test
    public void stateCitySplitsOnlyAsStateSlashCityAndNoMatchIsReported() {
        openFindProvider();
        // Typed text bypasses the pickers. Guam alone matches three providers while Guam/Hagatna
        // matches one, so only the slash form narrows the search to a city.
        type(main, R.id.etStateCity, "Guam");
        assertEquals(3, search().getAdapter().getCount());
        // Back returns from the results to the form so that the next search can run.
        main.onBackPressed();
        idle();
        type(main, R.id.etStateCity, "Guam/Hagatna");
        assertEquals(1, search().getAdapter().getCount());
        main.onBackPressed();
        idle();
        type(main, R.id.etSpecialization, "Ophthalmology");
        click(main, R.id.btnFindProviderSearch);
        // The alert text must match exactly, full stop included.
        await("no providers", () -> "No Provider(s) Found.".equals(alertMessage()));
    }

    private void openDetail(String country) {
        openFindProvider();
        type(main, R.id.etCountry, country);
        // Taps the first result, which opens that provider's detail screen.
        search().performItemClick(null, 0, 0);
        idle();
    }

    private GoogleMap openMap() {
        click(main, R.id.btnFindProviderDetailMapLocation);
        idle();
        // Reaches the map through the fragment placed in mapContainer.
        return ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.mapContainer)).getMap();
    }

    private void gps(boolean on, double lat, double lng) {
        ShadowLocationManager locations = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        // Sets both whether GPS is enabled and the last known fix, stamped with the current time.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void detailOpensTheMapOnTheProvider() {
        openDetail("Philippines");
        assertEquals("Makati Medical Partners", text(main, R.id.tvFindProviderDetailName));
        assertEquals("Family Medicine", text(main, R.id.tvFindProviderDetailSpecialization));
        assertEquals("2 Amorsolo St Legaspi Village Makati Philippines", text(main, R.id.tvFindProviderDetailAddress));
        GoogleMap map = openMap();
        assertEquals("Makati Medical Partners", map.getMarkers().get(0).getTitle());
        // The camera is centred on the provider's own coordinates.
        assertEquals(new LatLng(14.5547, 121.0244), map.getCameraTarget());
        // Each press of the map type button toggles between normal and satellite.
        click(main, R.id.btnMapType);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(main, R.id.btnMapType);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        // A drawer row from three screens deep goes straight to its screen.
        drawerRow(main, 0);
        assertTrue(main.findViewById(R.id.btnHomeFindProvider).isShown());
    }

    @Test
    public void directionsDrawThePathAndListTheStepsToTheProvider() {
        openDetail("Guam");
        assertEquals("Hagatna Family Clinic", text(main, R.id.tvFindProviderDetailName));
        GoogleMap map = openMap();
        // With GPS off, the GPS-off alert appears in place of a route.
        gps(false, 0, 0);
        click(main, R.id.btnGetDirection);
        assertEquals(main.getString(R.string.error_gps_off), alertMessage());

        gps(true, 13.4443, 144.7937);
        click(main, R.id.btnGetDirection);
        await("the route", () -> main.findViewById(R.id.tvMapDirections).isShown());
        // The path runs from the fix to the clinic: its first point equals the GPS fix and its
        // last equals the clinic's coordinates.
        List<LatLng> path = map.getPolylines().get(0).getPoints();
        assertEquals(new LatLng(13.4443, 144.7937), path.get(0));
        assertEquals(new LatLng(13.4757, 144.7489), path.get(path.size() - 1));
        boolean youAreHere = false;
        for (Marker marker : map.getMarkers()) youAreHere |= marker.getTitle().equals(main.getString(R.string.you_are_here));
        assertTrue(youAreHere);
        String route = text(main, R.id.tvMapDirections);
        assertTrue(route, route.startsWith("Destination: Hagatna Family Clinic"));
        // Two steps of 3.0 km each add up to the 6.0 km distance shown.
        assertTrue(route, route.contains("Distance: 6.0 km") && route.contains("1. Head northwest for 3.0 km")
                && route.contains("2. Head northwest for 3.0 km"));

        // The click runs without idle, so the directions panel must be hidden within the click
        // itself.
        main.findViewById(R.id.btnFindProviderCloseDirections).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.frameLayoutDirections).getVisibility());
    }

    @Test
    public void theMapScreenOutlivesTheActivity() {
        openDetail("Guam");
        openMap();
        // recreate() builds a new activity, and after it the app is expected to show home rather
        // than the map.
        main = mainController.recreate().get();
        idle();
        assertTrue(main.findViewById(R.id.btnHomeFindProvider).isShown());

        click(main, R.id.btnHomeFindProvider);
        await("the countries", () -> text(main, R.id.etCountry).equals("Guam"));
        search().performItemClick(null, 0, 0);
        idle();
        openMap();
        main.onBackPressed();
        idle();
        // Back from the map removes its fragment from mapContainer.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.mapContainer));
        main = mainController.recreate().get();
        idle();
        assertTrue(main.findViewById(R.id.btnHomeFindProvider).isShown());
    }

    @Test
    public void noRouteIsReported() {
        openDetail("Philippines");
        GoogleMap map = openMap();
        // The fix sits at the Guam clinic's coordinates, the end of the path in the directions
        // test, while the provider is in the Philippines, so the test expects no route.
        gps(true, 13.4757, 144.7489);
        click(main, R.id.btnGetDirection);
        await("the failure", () -> "A route could not be determined between these locations.".equals(alertMessage()));
        // On failure, no polyline is drawn and the directions panel stays hidden.
        assertTrue(map.getPolylines().isEmpty());
        assertFalse(main.findViewById(R.id.tvMapDirections).isShown());
    }
}
