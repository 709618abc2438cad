package com.zenvevia.amp.lib.map.gps_map.directions;

import android.app.Activity;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.DirectionsPolyline;
import com.zenvevia.amp.lib.map.gps_map.DirectionsService;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.track.Track;

import java.util.List;

import javax.inject.Inject;

/**
 * Fetches a route, draws it on the map and lists its steps; a switch button flips between the map
 * and the step list. Mode codes: 1 walk, 2 bike ride, 3 drive.
 */
public class DirectionsPlugin extends AmpMapPlugin implements MapPlugin {
	private static final int ROUTE_COLOR = Color.argb(200, 0, 102, 255);
	private static final float ROUTE_WIDTH = 8f;
	private static final int ROUTE_PX_PADDING = 100;

	private View view;
	private MapController mapController;
	private LocationDelegate locationDelegate;
	private volatile DirectionsPolyline directionsPolyline;
	private boolean viewingTextDirections;

	@Inject
	public DirectionsPlugin() {
	}

	public void init(Activity activity, View view, MapController mapController, LocationDelegate locationDelegate) {
		super.init(activity);
		this.view = view;
		this.mapController = mapController;
		this.locationDelegate = locationDelegate;
	}

	/**
	 * Fetches the route off the UI thread, then replaces any route drawn before. When none is
	 * found a message says so.
	 */
	public void showDirections(final LatLngPair from, final LatLngPair to, final int mode) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Track track = DirectionsService.getDirections(from, to, mode);
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showTrack(track, from, to, mode);
					}
				});
			}
		}).start();
	}

	protected void showTrack(Track track, LatLngPair from, LatLngPair to, int mode) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (directionsPolyline != null) {
			directionsPolyline.remove();
			directionsPolyline = null;
		}
		if (track == null || track.getPoints().isEmpty()) {
			Toast.makeText(getActivity(), R.string.directions_unavailable, Toast.LENGTH_LONG).show();
			return;
		}
		directionsPolyline = new DirectionsPolyline(mapController, track, ROUTE_COLOR, ROUTE_WIDTH);
		populateDirectionsList(track, track.getStartAddress(), track.getEndAddress(), mode);
		setupDirectionsListToggle();
		mapController.animateCamera(new LatLngPair(Math.max(from.latitude, to.latitude), Math.min(from.longitude, to.longitude)),
				new LatLngPair(Math.min(from.latitude, to.latitude), Math.max(from.longitude, to.longitude)), ROUTE_PX_PADDING);
	}

	/**
	 * Lists the route's steps, headed by its start and finish and its duration.
	 */
	protected void populateDirectionsList(Track walkingTrack, String startAdd, String finishAdd, int mode) {
		ListView directionsList = (ListView) view.findViewById(R.id.directions_list);
		TextView textDirections = (TextView) view.findViewById(R.id.walking_dir_text);
		if (textDirections != null) {
			StringBuilder sb = new StringBuilder();
			if (startAdd != null && startAdd.length() > 0) {
				sb.append(startAdd);
			}
			if (finishAdd != null && finishAdd.length() > 0) {
				sb.append(sb.length() > 0 ? " \u2192 " : "").append(finishAdd);
			}
			String durationString = getDurationString(walkingTrack.getDuration(), mode);
			if (durationString.length() > 0) {
				sb.append(sb.length() > 0 ? "\n" : "").append(durationString);
			}
			textDirections.setText(sb.toString());
		}
		if (directionsList != null) {
			List<Track.Step> steps = walkingTrack.getSteps();
			directionsList.setAdapter(new ArrayAdapter<Track.Step>(getActivity(), android.R.layout.simple_list_item_1, steps));
		}
	}

	protected String getDurationString(String duration, int mode) {
		if (duration == null || duration.equals("")) {
			return "";
		}
		String modeStr;
		if (mode == 2) {
			modeStr = "bike ride";
		} else if (mode == 1) {
			modeStr = "walk";
		} else if (mode == 3) {
			modeStr = "drive";
		} else {
			modeStr = "none";
		}
		return String.format(LibraryApplication.context.getString(R.string.directions_duration_string), duration, modeStr);
	}

	protected void setupDirectionsListBackground(View directionsBack) {
		// do nothing
	}

	protected void setupDirectionsListToggle() {
		LinearLayout directionsLayoutToggle = (LinearLayout) view.findViewById(R.id.directions_toggle_layout);
		if (directionsLayoutToggle != null) {
			directionsLayoutToggle.setVisibility(View.VISIBLE);
			setupDirectionsListBackground(directionsLayoutToggle);
			setupDirectionsGroup();
		}
	}

	/**
	 * The switch button names the view it switches to.
	 */
	protected void setupDirectionsGroup() {
		final ListView directionsList = (ListView) view.findViewById(R.id.directions_list);
		final TextView textDirections = (TextView) view.findViewById(R.id.walking_dir_text);
		final Button switchButton = (Button) view.findViewById(R.id.map_list_switch);
		if (switchButton == null || directionsList == null) {
			return;
		}
		switchButton.setVisibility(View.VISIBLE);
		switchButton.setText(viewingTextDirections ? R.string.map : R.string.list);
		switchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewingTextDirections = !viewingTextDirections;
				switchButton.setText(viewingTextDirections ? R.string.map : R.string.list);
				directionsList.setVisibility(viewingTextDirections ? View.VISIBLE : View.GONE);
				if (textDirections != null) {
					textDirections.setVisibility(viewingTextDirections ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	/**
	 * Plugins that serve map tiles give their listener here; this one serves none.
	 */
	public MapController.TileListener initTileListener() {
		return null;
	}

	protected View getView() {
		return view;
	}

	public MapController getMapController() {
		return mapController;
	}

	protected LocationDelegate getLocationDelegate() {
		return locationDelegate;
	}

	public DirectionsPolyline getDirectionsPolyline() {
		return directionsPolyline;
	}

	public void setDirectionsPolyline(DirectionsPolyline directionsPolyline) {
		this.directionsPolyline = directionsPolyline;
	}

	public boolean isViewingTextDirections() {
		return viewingTextDirections;
	}

	@Override
	public void loadMap() {
	}

	@Override
	public void mapLoaded() {
	}

	@Override
	public void resumeMap() {
	}

	@Override
	public void pauseMap() {
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onDestroy() {
		if (directionsPolyline != null) {
			directionsPolyline.remove();
			directionsPolyline = null;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		return false;
	}
}
