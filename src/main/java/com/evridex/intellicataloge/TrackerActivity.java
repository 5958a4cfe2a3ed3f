package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.HtmlDescriptionAdapter;
import unnamed.RouteFetchTask;
import unnamed.TrackerType;

/**
 * Route from the device's position to a dealer: the route drawn on the map, its duration and
 * distance, and the list of its steps. The directions are fetched off the main thread by
 * RouteFetchTask from the directions service setting (AppConstants.directionsUrl) and drawn by
 * RouteDrawTask. Extras: lat1/lng1 (the dealer), dealer_name, current_lat1/current_lng1 (the
 * device).
 */
public class TrackerActivity extends BaseActivity {

	public GoogleMap map;
	public PolylineOptions lineOptions;
	public JSONObject directionsJson;
	public TextView routeSummaryText;
	public HtmlDescriptionAdapter stepsAdapter;
	public ListView stepsListView;
	public View stepsContainer;

	MapView mapView;
	TextView dealerNameText;
	LatLng origin, destination;
	String dealerName;

	/**
	 * Called once the route is on the map: marks its two ends.
	 */
	public static void onRouteDrawn(TrackerActivity activity) {
		activity.markRouteEnds();
	}

	private void markRouteEnds() {
		map.addMarker(new MarkerOptions().position(origin));
		map.addMarker(new MarkerOptions().position(destination).title(dealerName));
	}

	/**
	 * The directions request: from the device's position to the dealer's.
	 */
	private String buildDirectionsUrl() {
		return AppConstants.directionsUrl + "?origin=" + origin.latitude + "," + origin.longitude
				+ "&destination=" + destination.latitude + "," + destination.longitude + "&sensor=false";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_tracker);

		mapView = (MapView) findViewById(R.id.tracker_map);
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();
		dealerNameText = (TextView) findViewById(R.id.tracker_dealer_name);
		routeSummaryText = (TextView) findViewById(R.id.tracker_route_summary);
		stepsContainer = findViewById(R.id.tracker_steps_layout);
		stepsListView = (ListView) findViewById(R.id.tracker_steps_list);
		routeSummaryText.setVisibility(View.GONE);
		stepsContainer.setVisibility(View.GONE);

		Bundle extras = getIntent().getExtras();
		destination = new LatLng(extras.getDouble("lat1"), extras.getDouble("lng1"));
		origin = new LatLng(extras.getDouble("current_lat1"), extras.getDouble("current_lng1"));
		dealerName = extras.getString("dealer_name");
		dealerNameText.setText(dealerName);

		if (!DialogHelper.isNetworkAvailable(this)) {
			DialogHelper.showNoInternetDialog(this);
		} else {
			// Dismissed by RouteDrawTask once the route is parsed.
			DialogHelper.showLoading(this, "");
			new RouteFetchTask(this, null).execute(buildDirectionsUrl());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("TrackerActivity Screen");
		tracker.send(new HitBuilder().build());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
