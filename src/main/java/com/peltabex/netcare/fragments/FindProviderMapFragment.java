/*
 * Shows a provider's location on a Google map and can draw a driving route to it from the device's
 * current position. The host calls locateToMap once the map exists. It learns that through the
 * OnViewCreatedListener, which the nested ProviderMapFragment fires after putting its GoogleMap
 * into this fragment's map field. requestDirectionsAndDrivingPath waits for one location fix; then
 * LoadDirectionAsyncTask fetches the route off the UI thread, draws it and reports through
 * RequestDirectionsAndPathCallback. showRoute fills a scrollable text panel with distance and
 * numbered steps, and the close button or clearMap hides it again.
 */
package com.peltabex.netcare.fragments;

import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.peltabex.netcare.R;
import com.peltabex.netcare.host.helpers.googlemapsv2.GMapV2Direction;
import com.peltabex.netcare.host.objects.GetProviderInfo;
import com.peltabex.netcare.host.objects.MapDirectionsInfo;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class FindProviderMapFragment extends Fragment {

	private static final String TAG = FindProviderMapFragment.class
			.getSimpleName();

	/**
	 * locateToMap resets these to zero and then sets them to the parsed provider coordinates. The
	 * first location fix in requestDirectionsAndDrivingPath overwrites them with the device's
	 * position.
	 */
	public double destLatitude = 0.00f;
	public double destLongitude = 0.00f;

	private OnViewCreatedListener onViewCreatedListener;
	private ProviderMapFragment mapFragment;

	private GoogleMap map;
	private FrameLayout frameLayoutDirections;
	private TextView tvMapDirections;
	private ImageButton btnFindProviderCloseDirections;
	/**
	 * Set only by locateToMap. It supplies the position, title and snippet that are copied back
	 * onto the map after each clear, and it is the route's end point.
	 */
	public Marker providerMarker;
	/**
	 * Kept from the latest requestDirectionsAndDrivingPath call and read by both the location
	 * listener and LoadDirectionAsyncTask, so a newer request replaces the callback an older one
	 * would report to.
	 */
	private RequestDirectionsAndPathCallback requestDrivingPathCallback;

	public FindProviderMapFragment() {
	}

	public void setOnViewCreatedListener(
			OnViewCreatedListener onViewCreatedListener) {
		this.onViewCreatedListener = onViewCreatedListener;
	}

	/**
	 * While map is null, before ProviderMapFragment has obtained it, this only logs. Otherwise it
	 * adds a marker without clearing earlier ones.
	 */
	public void locateToMap(GetProviderInfo info) {

		if (info == null) {
			Log.e(TAG, "Info is NULL");
		} else {
			if (map != null) {
				String location = info.getLocation();
				double locLat = 0.00;
				double locLong = 0.00;
				destLatitude = 0.00f;
				destLongitude = 0.00f;

				// Location is expected as "lat,long": " 10.5, -20.25" splits into two parts that
				// trim and parse to 10.5 and -20.25. Any other shape, such as an empty string or
				// three parts, leaves both at 0 and puts the marker at 0,0. A non-numeric part
				// makes parseDouble throw NumberFormatException out of this method.
				if (location != null && location.length() > 0) {
					String[] latLong = location.split(",");
					if (latLong.length == 2) {
						locLat = Double.parseDouble(latLong[0].trim());
						locLong = Double.parseDouble(latLong[1].trim());
						destLatitude = locLat;
						destLongitude = locLong;
					}
				}

				Log.e(TAG, "Locating Lat:" + locLat + " Long:" + locLong);

				LatLng target = new LatLng(locLat, locLong);

				// The snippet reads the specialist, " - ", then both address lines joined by a
				// comma. The camera then jumps to the marker at zoom 16.
				providerMarker = map.addMarker(new MarkerOptions()
						.position(target).title(info.getProviderName())
						.snippet(info.getSpecialist() + " - " + info.getAddress1() + "," + info.getAddress2()));

				map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16f));
			}
		}
	}

	/**
	 * map.clear removes every marker and polyline, including the drawn provider marker, so callers
	 * that need the provider shown must add it again.
	 */
	private void clearMap() {
		map.clear();
		hideDirectionsLayout();
	}

	private void hideDirectionsLayout() {
		// Hide Directions Layout if showing
		if (frameLayoutDirections.getVisibility() == View.VISIBLE) {
			frameLayoutDirections.setVisibility(View.GONE);
		}
	}

	/**
	 * The steps run in this order: keep the callback, turn on the my-location layer so fixes
	 * arrive, clear the map, put the provider back, then listen. The listener acts on one non-null
	 * fix and then removes itself, so each call starts at most one route request.
	 */
	public void requestDirectionsAndDrivingPath(final String path,
			RequestDirectionsAndPathCallback callback) {

		this.requestDrivingPathCallback = callback;
		map.setMyLocationEnabled(true);
		clearMap();

		if (providerMarker != null) {
			map.addMarker(new MarkerOptions().position(providerMarker.getPosition())
					.title(providerMarker.getTitle())
					.snippet(providerMarker.getSnippet()));
		}

		map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

			@Override
			public void onMyLocationChange(Location location) {
				if (location != null) {
					Log.e(TAG,
							"Location Changed at: " + location.getLatitude()
									+ ", " + location.getLongitude());

					LatLng currentPos = new LatLng(location.getLatitude(),
							location.getLongitude());

					map.addMarker(new MarkerOptions().position(currentPos)
							.title(getString(R.string.you_are_here)));

					destLatitude = location.getLatitude();
					destLongitude = location.getLongitude();

					// Unregistering here stops later fixes from adding more "you are here" markers
					// and starting more route requests.
					Log.d(TAG, "Removing Location Listener");
					map.setOnMyLocationChangeListener(null);
					map.setMyLocationEnabled(false);

					LoadDirectionAsyncTask directionsTaskAsycTask = new LoadDirectionAsyncTask();
					// The current position is passed first, so the route is requested from the
					// current position to the provider. This throws NullPointerException if
					// locateToMap never created providerMarker.
					directionsTaskAsycTask.execute(currentPos, providerMarker.getPosition());
				} else {
					Log.e(TAG, "null Location");
					// A null fix reports failure but leaves the listener registered, so a later
					// non-null fix can still draw the route.
					if (requestDrivingPathCallback != null) {
						requestDrivingPathCallback
								.onRequestFailed("A route could not be determined between these locations.");
					}
				}
			}
		});

		map.getMyLocation();
	}

	private class LoadDirectionAsyncTask extends
			AsyncTask<LatLng, Void, String> {

		private ArrayList<LatLng> directionPoint;

		@Override
		protected String doInBackground(LatLng... pos) {

			LatLng fromLocation = pos[0];
			LatLng targetLocation = pos[1];

			GMapV2Direction md = new GMapV2Direction();

			// Runs off the UI thread, with pos[0] as the start and pos[1] as the end in driving
			// mode. The points reach onPostExecute through the directionPoint field, not through
			// the returned value.
			Document doc = md.getDocument(fromLocation, targetLocation,
					"driving");
			directionPoint = md.getDirection(doc);

			return null;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			if (directionPoint != null && !directionPoint.isEmpty()) {
				PolylineOptions rectLine = new PolylineOptions().width(5)
						.color(Color.RED);

				for (int i = 0; i < directionPoint.size(); i++) {
					rectLine.add(directionPoint.get(i));
				}
				map.addPolyline(rectLine);

				if (requestDrivingPathCallback != null) {
					requestDrivingPathCallback.onRequestSuccess();
				}
			} else {
				if (requestDrivingPathCallback != null) {
					requestDrivingPathCallback
							.onRequestFailed("A route could not be determined between these locations.");
				}
			}
		}
	}

	public void toggleMapType() {

		// Switches between normal and satellite. Any other map type, such as hybrid, goes back to
		// normal.
		if (map.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
			map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		} else {
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
	}

	/**
	 * Builds the panel text as HTML and shows the panel. It adds another provider marker without
	 * clearing the map first. With no providerMarker, the destination label stays empty.
	 */
	public void showRoute(MapDirectionsInfo mapDirectionInfo) {
		Log.w("MAP DIRECTION", "" + mapDirectionInfo);

		ArrayList<String> dir = mapDirectionInfo.getDirections();

		String directions = "";
		directions += "<b>Destination:</b> ";

		if (providerMarker != null) {
			map.addMarker(new MarkerOptions().position(providerMarker.getPosition())
					.title(providerMarker.getTitle())
					.snippet(providerMarker.getSnippet()));

			directions += providerMarker.getTitle();
		}

		directions += "<br/>";
		directions += "<b>Distance:</b> " + mapDirectionInfo.getDistance()
				+ " <br/>";
		directions += "<b>Steps:</b> <br/>";
		int i = 1;
		// Steps are numbered from 1 and separated by blank lines: ["Turn left", "Go straight"]
		// gives "1. Turn left<br/><br/>2. Go straight<br/><br/>".
		for (String direct : dir) {
			Log.w("Steps", "" + direct);
			directions += i + ". " + direct + "<br/><br/>";
			i++;
		}

		tvMapDirections.setText(Html.fromHtml(directions));
		frameLayoutDirections.setVisibility(View.VISIBLE);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View findProviderMapView = inflater.inflate(
				R.layout.fragment_find_provider_map, container, false);

		frameLayoutDirections = (FrameLayout) findProviderMapView
				.findViewById(R.id.frameLayoutDirections);
		// The directions panel starts hidden. showRoute makes it visible, and the close button or
		// clearMap hides it.
		frameLayoutDirections.setVisibility(View.GONE);

		tvMapDirections = (TextView) findProviderMapView
				.findViewById(R.id.tvMapDirections);
		tvMapDirections.setMovementMethod(ScrollingMovementMethod.getInstance());

		btnFindProviderCloseDirections = (ImageButton) findProviderMapView
				.findViewById(R.id.btnFindProviderCloseDirections);
		btnFindProviderCloseDirections.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideDirectionsLayout();
			}
		});

		// owner must be set before the transaction runs, because the map fragment's
		// onActivityCreated reads it to hand over the map. commit runs later, so the map is not
		// ready when onCreateView returns.
		mapFragment = new ProviderMapFragment();
		mapFragment.owner = this;

		// Place the map fragment in the map container
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.mapContainer, mapFragment).commit();
		Log.d(TAG, "MapFragment: " + mapFragment);

		return findProviderMapView;
	}

	/**
	 * The map fragment lives in this fragment's view, so it leaves with this fragment; else it
	 * stays in the activity's fragment manager without its container, and a restore would look
	 * for that container in a view that is gone.
	 */
	@Override
	public void onDestroyView() {
		if (isRemoving()) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(mapFragment).commit();
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e(TAG, "Detaching...");
		super.onDetach();
	}

	/**
	 * The inner map fragment. It is a public static class, so the fragment manager can make it
	 * anew when the activity is restored; a restored one has no owner, and its owner's view puts
	 * a new one in its place.
	 */
	public static class ProviderMapFragment extends SupportMapFragment {

		private FindProviderMapFragment owner;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			// activity is now created, load map objects
			if (owner != null) {
				// getMap can return null when no map is available. Then map stays null and
				// onViewCreatedListener is not fired.
				owner.map = getMap();
				if (owner.map != null) {

					owner.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

					if (owner.onViewCreatedListener != null) {
						owner.onViewCreatedListener.onViewCreated();
					}
				}
			}
		}
	}

	/**
	 * onRequestSuccess follows a drawn route. onRequestFailed gets a message after a null location
	 * fix or an empty route.
	 */
	public interface RequestDirectionsAndPathCallback {
		public void onRequestSuccess();

		public void onRequestFailed(String message);
	}

}
