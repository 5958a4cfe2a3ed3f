/*
 * Runs the accessory main-menu screen: a custom title bar with a navigation popup, a part-number
 * search box, a cart badge, and home and order buttons. onCreate wires each control to a small
 * listener class that keeps a reference back to this activity and reads its public fields. The
 * activity also starts a timer that polls an alert service, and it listens for shakes and focus
 * loss. The static postJson helper performs the blocking HTTP calls made by the alert, logout and
 * suggestion tasks from their background threads. The "#"-separated rights string from preferences
 * decides whether order features appear.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

public class AccessoryMenuActivity extends Activity {

	public SensorManager sensorManager;

	public ShakeDetector shakeDetector;

	protected TextView cartBadge;

	protected TextView orderButton;

	int visibleState = 0;

	public String userId;

	/**
	 * Static, so a value read from the launching intent's extras is shared by every instance of
	 * this class and kept after this activity is gone.
	 */
	public static Integer roleId;

	public String languageId;

	/**
	 * Cancelled in onDestroy, and also by AlertMessageTask together with refreshTask once the
	 * service reports an active alert, which ends polling for this screen.
	 */
	Timer refreshTimer;

	TimerTask refreshTask;

	protected String searchText;

	protected String selectedPartNo;

	public Button clearButton = null;

	public ImageButton openSearchButton;

	public ImageButton submitSearchButton;

	public ImageButton homeButton;

	public ItemDatabase cartDatabase;

	public AutoCompleteTextView partSearchInput;

	/**
	 * Backing list of the autocomplete adapter set in searchParts; SuggestionTask appends each
	 * returned part number to it.
	 */
	ArrayList<String> suggestions = new ArrayList<String>();;

	NodeList xmlNodes = null;

	public Handler uiHandler = new Handler();

	/**
	 * One single-entry map per suggestion, keyed "PartNo", filled by SuggestionTask next to the
	 * flat suggestions list.
	 */
	ArrayList<HashMap<String, String>> suggestionRows = new ArrayList<HashMap<String, String>>();

	ActionPopup navigationMenu;

	/**
	 * Rights flags from the session, split on "#". Index 4 equal to "1" enables the orders menu
	 * item, the order button and the cart badge, so the string needs at least five fields.
	 */
	public String[] settingsParts;

	public PopupItem homeMenuItem;

	public PopupItem ordersMenuItem;

	public PopupItem categoryMenuItem;

	public PopupItem partsMenuItem;

	public PopupItem settingsMenuItem;

	public PopupItem logoutMenuItem;

	public PopupItem favoritesMenuItem;

	TextView searchHint;

	AnalyticsTracker tracker;

	public AppConfig appConfig;

	/**
	 * Sends the JSON as a UTF-8 request body on the calling thread and blocks until the reply
	 * arrives, so callers run it off the main thread. It returns the response body only for HTTP
	 * 200; any other status or any exception yields null, which each caller checks before parsing.
	 */
	public static String postJson(String url, JSONObject json) {
	
		String jsonString = null;
		HttpResponse response = null;
		// Set the http client
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			// Preparing the Request parameters
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json;charset=UTF-8"));

			httpPost.setHeader("Accept", "application/json;charset=UTF-8");
			httpPost.setHeader("Content-type", "application/json;charset=UTF-8");
			httpPost.setEntity(se);
			// Execution block
			response = httpclient.execute(httpPost);
			final StatusLine status = response.getStatusLine();

			InputStream input = null;
			// A 400 reply falls into the empty branch, so the method returns null just as for
			// other non-200 codes.
			if (status.getStatusCode() == HttpStatus.SC_OK) {
				input = response.getEntity().getContent();
				// InputStream to String
				jsonString = readStream(input);
				input.close();
			} else if (status.getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A new client is built for each call and its connection manager shut down here, so no
			// connections are reused between requests.
			httpclient.getConnectionManager().shutdown();
		}
		return jsonString;
	}

	/**
	 * InputStream >>>> String
	 */
	private static String readStream(InputStream is) {
		// Decodes the stream as UTF-8 one char at a time into a buffer; any read or decoding error
		// makes it return null, just like a failed request.
		try {
			StringBuffer outputBuffer = new StringBuffer();
			int i;
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			while ((i = reader.read()) != -1) {
				outputBuffer.append((char) i);
			}
			if (outputBuffer != null)
				return outputBuffer.toString();
		} catch (Exception ex) {
		}
		return null;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Losing focus can mean the recent-apps screen opened; after 250 ms RecentsWatcher checks
		// the top task and calls refreshSession if it is that screen.
		if (!hasFocus) {
			handler.postDelayed(recentsWatcher, 250);
		}
	}

	private Handler handler = new Handler();

	private Runnable recentsWatcher = new RecentsWatcher(this);

	/**
	 * Sets the user-hint preference to true; onResume sets it back to false, so it stays true only
	 * while the screen is away.
	 */
	void refreshSession() {
		AppPreferences pref = new AppPreferences(this);
		pref.setUserHint(true);
	}

	SensorEventListener proximityListener = new ProximityListener(this);

	String activityName;

	AppPreferences session;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android accepts window feature requests only before content is added, so this has to
		// precede setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accessorymainmenu);
		appConfig = AppConfig.getInstance();
		session = new AppPreferences(AccessoryMenuActivity.this);
		settingsParts = session.getRightsModule().split("#");

		// Writes the system-wide screen-off timeout, which Android reads in milliseconds, so
		// 100000 is 100 seconds.
		int screenOffTimeOut = 100000;
		android.provider.Settings.System
				.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
						screenOffTimeOut);
		Bundle extras = getIntent().getExtras();
		// When extras exist, userId falls back to IntelliApp.userId and languageId to "1"; without
		// extras both stay null and roleId keeps its earlier static value.
		if (extras != null) {
			userId = (String) extras.get("UserID");
			if (userId == null) {
				userId = IntelliApp.userId;
			}
			roleId = (Integer) extras.get("RoleId");
			languageId = (String) extras.get("lngid");
			if (languageId == null) {
				languageId = "1";
			}
		}
		session = new AppPreferences(AccessoryMenuActivity.this);
		appConfig = AppConfig.getInstance();

		
		
		// The custom title layout can be set only after the feature was requested above and the
		// content view is in place.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mainmenu_title);

		final Handler handler = new Handler();
		refreshTimer = new Timer();
		refreshTask = new AlertPollTimerTask(this, handler);
		// First poll fires immediately (delay 0), then every BaseActivity.refreshPeriodMs ms.
		// The task posts to this main-thread handler.
		refreshTimer.schedule(refreshTask, 0, BaseActivity.refreshPeriodMs);
		ImageView menuButton = (ImageView) findViewById(R.id.menubutton);

		partSearchInput = (AutoCompleteTextView) findViewById(R.id.searchdata);
		
		searchHint = (TextView) findViewById(R.id.textViewSearchHint);
		clearButton = (Button) findViewById(R.id.searchclear);
		openSearchButton = (ImageButton) findViewById(R.id.searchImageButton);
		submitSearchButton = (ImageButton) findViewById(R.id.searchImageButton_eng);
		cartBadge = (TextView) findViewById(R.id.ordercount);
		orderButton = (Button) findViewById(R.id.orderbutton);
		cartBadge.setTextColor(Color.WHITE);

		homeButton = (ImageButton) findViewById(R.id.homebutton);

		// Sets the first badge state without animation, before the order-rights check in
		// updateCartBadge may hide it.
		updateCartBadge(false);
		clearButton.setVisibility(View.INVISIBLE);
		partSearchInput.setVisibility(View.INVISIBLE);
		submitSearchButton.setVisibility(View.INVISIBLE);

		/** Assign icons and titles to PopupItems */
		homeMenuItem = new PopupItem(1, getResources()
				.getString(R.string.home), getResources().getDrawable(
				R.drawable.actionmenu_home));

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		shakeDetector = new ShakeDetector();
		// The detector is only built here; it receives accelerometer events between onResume,
		// which registers it, and onPause, which unregisters it.
		shakeDetector.setListener(new ShakeOpenOrders(this));
		/** Menu Belongs Here */
		categoryMenuItem = new PopupItem(2,
				getResources().getString(R.string.category), getResources()
						.getDrawable(R.drawable.actionmenu_category));

		partsMenuItem = new PopupItem(3,
				getResources().getString(R.string.search), getResources()
						.getDrawable(R.drawable.actionmenu_search));

		ordersMenuItem = new PopupItem(5, getResources()
				.getString(R.string.order), getResources().getDrawable(
				R.drawable.actionmenu_orders));

		favoritesMenuItem = new PopupItem(4,
				getResources().getString(R.string.favorites), getResources()
						.getDrawable(R.drawable.actionmenu_favorites));

		settingsMenuItem = new PopupItem(7,
				getResources().getString(R.string.settings), getResources()
						.getDrawable(R.drawable.actionmenu_setting));

		logoutMenuItem = new PopupItem(6, getResources()
				.getString(R.string.logout), getResources().getDrawable(
				R.drawable.actionmenu_logout));
		// The order of addItem calls sets the popup order; the ids given to the PopupItems above
		// are the actionIds that MenuItemClickListener switches on.
		navigationMenu = new ActionPopup(AccessoryMenuActivity.this, 1);
		navigationMenu.addItem(homeMenuItem);
		/** Add corresponding PopupItem to the Popup */
		navigationMenu.addItem(categoryMenuItem);
		navigationMenu.addItem(partsMenuItem);
		// The orders entry is left out unless rights flag 4 is "1"; its id 5 then never reaches
		// the click listener.
		if (settingsParts[4].equals("1"))
			navigationMenu.addItem(ordersMenuItem);
		navigationMenu.addItem(favoritesMenuItem);
		navigationMenu.addItem(settingsMenuItem);
		navigationMenu.addItem(logoutMenuItem);
		navigationMenu.setOnActionListener(new MenuItemClickListener(this));

		/**
		 * Search handler
		 */
		partSearchInput.addTextChangedListener(new SearchInputWatcher(this));
		/**
		 * Shopping cart icon handler
		 */
		orderButton.setOnClickListener(new OrdersClickListener(this));
		/** homeButton handler */
		homeButton.setOnClickListener(new HomeClickListener(this));
		/**
		 * Menu List Shows here
		 */
		menuButton.setOnClickListener(new MenuToggleListener(this));
		/**
		 * Search text handler
		 */
		partSearchInput.addTextChangedListener(new SearchTextWatcher(this));

		clearButton.setOnClickListener(new ClearSearchListener(this));

		openSearchButton.setOnClickListener(new SearchOpenListener(this));
		submitSearchButton.setOnClickListener(new SearchSubmitListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		visibleState = 0;
		// Pairs with the registration in onResume so shake events stop while the screen is not in
		// the foreground.
		sensorManager.unregisterListener(shakeDetector);
	}

	@Override
	protected void onDestroy() {
		// Stops the alert polling; a TimerTask that is still scheduled would otherwise keep
		// posting work for a destroyed activity.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Counts the rows stored under the database's current id and shows that number on the badge,
	 * for example 3 items gives "3". Zero hides the badge, and animate plays the scalezoom
	 * animation only when the badge is shown. If rights flag 4 is not "1", the order button and
	 * the badge are removed from the layout whatever the count.
	 */
	public void updateCartBadge(boolean animate) {
		ItemDatabase id = new ItemDatabase(this, null, null, 1);
		int key = id.getCurrentId();
		List<?> items = id.loadItemsById(key);
		int ItemCount = items.size();
		if (ItemCount == 0) {
			cartBadge.setVisibility(View.INVISIBLE);
		} else {
			cartBadge.setVisibility(View.VISIBLE);
			cartBadge.setText(String.valueOf(ItemCount));
			if (animate) {
				Animation fadeIn = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.scalezoom);
				cartBadge.startAnimation(fadeIn);
			}
		}
		if (!settingsParts[4].equals("1")) {
			orderButton.setVisibility(View.GONE);
			cartBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		/* Setting preference set to user hint false */
		AppPreferences pref = new AppPreferences(this);
		pref.setUserHint(false);
		// The literal 2 is the SENSOR_DELAY_UI rate for the accelerometer that feeds the shake
		// detector.
		sensorManager.registerListener(shakeDetector,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				2 /* = SensorManager.SENSOR_DELAY_UI */);
	}

	/**
	 * Starts an asynchronous SuggestionTask and at once binds the autocomplete adapter to the
	 * shared suggestions list; the task adds its results to that same list when its reply arrives.
	 */
	public void searchParts(final String query) {
		if (DialogHelper.isNetworkAvailable(this)) {
			new SuggestionTask(AccessoryMenuActivity.this, query).execute(new Void[0]);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, suggestions);
			partSearchInput.setAdapter(adapter);
		} else {
			DialogHelper.showNoInternetDialog(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Sends one screen-view hit for this screen to the app tracker each time the activity
		// starts.
		tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("AccessoryMenuActivity Screen");
		tracker.send(new HitBuilder().build());
	}
}
