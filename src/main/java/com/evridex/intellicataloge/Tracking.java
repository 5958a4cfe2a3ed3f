/*
 * Shows one shipment's tracking on a portrait screen. onCreate reads the shipment and order
 * numbers, the return flag and the serialized DatedItem from the intent extras. It copies the
 * item's ship and delivery fields into the text views and turns each of the item's children into a
 * row of the event list. onStart reports the screen to the app's analytics tracker.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.DatedItem;
import unnamed.HitBuilder;
import unnamed.TrackerType;

/**
 * Tracking of one shipment, as GetShipmentDetails gave it: the shipment and order (or, opened
 * from the part returns with "PartReturn", the return) it belongs to, where and when it was
 * shipped and delivered, who signed, and its tracking events in the order the service lists them.
 * Extras: ShipmentNumber, TrackingOrderNumber, UserID, tmodel (the DatedItem), optionally
 * PartReturn.
 */
public class Tracking extends BaseActivity {

	String shipmentNumber, trackingOrderNumber;
	boolean partReturn;
	DatedItem trackingModel;

	TextView shipmentNumberText, orderLabelText, orderNumberText, shipDateText, originText,
			shipAddressText, deliveryDateText, deliveryLocationText, deliveryAddressText,
			signatureText, descriptionText;
	ListView eventList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_tracking);

		shipmentNumberText = (TextView) findViewById(R.id.tracking_shipment_no);
		orderLabelText = (TextView) findViewById(R.id.tracking_order_label);
		orderNumberText = (TextView) findViewById(R.id.tracking_order_no);
		shipDateText = (TextView) findViewById(R.id.tracking_ship_date);
		originText = (TextView) findViewById(R.id.tracking_origin);
		shipAddressText = (TextView) findViewById(R.id.tracking_ship_address);
		deliveryDateText = (TextView) findViewById(R.id.tracking_delivery_date);
		deliveryLocationText = (TextView) findViewById(R.id.tracking_delivery_location);
		deliveryAddressText = (TextView) findViewById(R.id.tracking_delivery_address);
		signatureText = (TextView) findViewById(R.id.tracking_signature);
		descriptionText = (TextView) findViewById(R.id.tracking_description);
		eventList = (ListView) findViewById(R.id.tracking_event_list);

		Bundle extras = getIntent().getExtras();
		shipmentNumber = extras.getString("ShipmentNumber");
		trackingOrderNumber = extras.getString("TrackingOrderNumber");
		// True only when the extra holds exactly the text "PartReturn"; a missing extra gives
		// null, which equals() treats as false, so the screen keeps the order wording.
		partReturn = "PartReturn".equals(extras.getString("PartReturn"));
		trackingModel = (DatedItem) extras.getSerializable("tmodel");

		shipmentNumberText.setText(shipmentNumber);
		// Only the label changes between order and return wording; the number beneath it is the
		// same TrackingOrderNumber extra either way.
		orderLabelText.setText(partReturn ? R.string.tracking_return_label : R.string.tracking_order_label);
		orderNumberText.setText(trackingOrderNumber);
		shipDateText.setText(trackingModel.shipDate);
		originText.setText(trackingModel.originLocation);
		shipAddressText.setText(trackingModel.shipAddress);
		deliveryDateText.setText(trackingModel.actualDate);
		deliveryLocationText.setText(trackingModel.actualDelLocation);
		deliveryAddressText.setText(trackingModel.actualDelAddress);
		signatureText.setText(trackingModel.signatureName);
		descriptionText.setText(trackingModel.description);

		// Each child becomes a map keyed activity, date and location, in the order getChildren()
		// yields them. The SimpleAdapter below binds those keys, position by position, to the
		// three views of tracking_event_item, so renaming a key here means renaming it in the
		// adapter's key array too.
		ArrayList<HashMap<String, String>> events = new ArrayList<HashMap<String, String>>();
		for (DatedItem event : trackingModel.getChildren()) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("activity", event.activity);
			row.put("date", event.date);
			row.put("location", event.location);
			events.add(row);
		}
		eventList.setAdapter(new SimpleAdapter(this, events, R.layout.tracking_event_item,
				new String[] { "activity", "date", "location" },
				new int[] { R.id.tracking_event_activity, R.id.tracking_event_date, R.id.tracking_event_location }));
		// When the item has no children the adapter is empty, and the list shows the
		// tracking_no_events view in its place.
		eventList.setEmptyView(findViewById(R.id.tracking_no_events));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only on creation, so coming back to this screen sends another
		// screen hit.
		AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("Tracking Screen");
		tracker.send(new HitBuilder().build());
	}
}
