package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evridex.touchview.TouchImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.ApiResponseHandler;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.FavouriteItem;
import unnamed.FavouriteToggleListener2;
import unnamed.HitBuilder;
import unnamed.ImageLoader;
import unnamed.ItemDatabase;
import unnamed.LoadBitmapTask;
import unnamed.NextClickListener;
import unnamed.OnApiResponseListener;
import unnamed.OpenPartListListener;
import unnamed.PartListAdapter;
import unnamed.PreviousClickListener;
import unnamed.TrackerType;

/**
 * The assembly illustration screen: the figure's illustration (zoomable), the assembly's part list
 * (request 29) with its count, the illustration of a tapped part, next/previous assembly of the list
 * it was opened from, the favourite toggle and the way on to PartListActivity. API results are
 * posted to `handler` and applied by ApiResponseHandler on the main thread.
 */
public class HotsPotActivity extends BaseActivity implements OnApiResponseListener {

	/** Row key of the part's illustration group id (0 = no illustration). */
	public static final String KEY_GROUP_ID = "aGroupID";
	/** Row key of the part id an order is placed for. */
	public static final String KEY_PART_ID = "Partid";

	/** Language id passed with an order placed from the part rows; set when the screen opens. */
	public static String orderSource = "";
	/** Set while a part row is selected; PartListAdapter highlights that row. "" = none. */
	public static String highlightedPart = "";
	/** Key path of the assembly last shown; cleared by next/previous before the next one opens. */
	public static String lastKeyPath = "";
	/** Cleared when the user leaves through the menu or the order button. */
	public static String pendingQuery = "";
	/** Cleared before every new part number search. */
	public static String previousSearchKey = "";

	public String userId;
	public String modelId;
	public String categoryId;
	public String description;
	public String figNo;
	public String langId;
	public String keyPath;
	/** Model extra; stored with a favourite. */
	public String partName;
	/** Next/previous rebuild the key path of the neighbouring assembly here. */
	public String pathPrefix = "";
	public String currency;
	public String priceVisible;

	public FavouriteItem currentFavourite;
	// Sizes of the lists next/previous step through.
	public int categoryCount;
	public int accidentalCount;
	public int voiceCount;
	public int vinCount;

	public Button nextButton;
	public Button previousButton;
	ImageButton favouriteButton;
	Button partListButton;
	public Integer favouriteState;
	public ItemDatabase dataHelper;

	public ImageLoader imageLoader;
	public TouchImageView illustrationView;
	public BitmapDrawable scaledDrawable;
	/** The whole figure as loaded, sent on to PartListActivity. */
	public Bitmap sourceBitmap;

	public Integer recordCount = 0;
	public View resultsPanel;
	public View resultsFooter;
	public TextView countText;
	public ListView partListView;
	public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	public List<String> partNumbers = new ArrayList<String>();
	public PartListAdapter listAdapter;

	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.hotspot_view);
		DialogHelper.checkLicenseExpiry(this, this);

		TextView titleView = (TextView) findViewById(R.id.hotspot_title_text);
		TextView figureLabel = (TextView) findViewById(R.id.hotspot_figure_text);
		illustrationView = (TouchImageView) findViewById(R.id.hotspot_illustration_image);
		nextButton = (Button) findViewById(R.id.hotspot_next_button);
		previousButton = (Button) findViewById(R.id.hotspot_previous_button);
		favouriteButton = (ImageButton) findViewById(R.id.hotspot_favourite_button);
		partListButton = (Button) findViewById(R.id.hotspot_part_list_button);
		resultsPanel = findViewById(R.id.hotspot_results_panel);
		resultsFooter = findViewById(R.id.hotspot_results_footer);
		countText = (TextView) findViewById(R.id.hotspot_count_text);
		partListView = (ListView) findViewById(R.id.hotspot_part_list);
		partListView.setFocusableInTouchMode(false);
		resultsPanel.setVisibility(View.GONE);
		resultsFooter.setVisibility(View.GONE);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userId = extras.getString("UserID");
			categoryId = extras.getString("categoryID");
			modelId = extras.getString("ModelID");
			partName = extras.getString("Model");
			description = extras.getString("Description");
			figNo = extras.getString("FigNo");
			langId = extras.getString("lngid");
			keyPath = extras.getString("KeyPath");
			String from = extras.getString("FromActivity");
			// Next/previous reopen this screen without "FromActivity"; the list and position of
			// the first opening stay in force for them.
			if (from != null) {
				IntelliApp.activityName = from;
				if (from.equals("CategoryActivity")) {
					IntelliApp.categoryIndex = IntelliApp.selectedItemPosition;
				} else if (from.equals("AccidentalAssemblyAdapter")) {
					IntelliApp.accidentalIndex = IntelliApp.selectedPosition;
				} else if (from.equals("FavouritAdapter")) {
					IntelliApp.favouriteIndex = IntelliApp.favouritePosition;
				} else if (from.equals("VinSrchResltCategoryActivity")) {
					IntelliApp.vinIndex = IntelliApp.selectedPosition;
				}
			}
		}
		if (langId == null) {
			langId = "1";
		}
		orderSource = langId;
		lastKeyPath = keyPath;
		highlightedPart = "";
		IntelliApp.selectedRowIndex = -1;

		categoryCount = CategoryActivity.filteredItems.size();
		accidentalCount = DialogHelper.tempRecords.size();
		voiceCount = DialogHelper.historyRecords.size();
		vinCount = DialogHelper.cachedItems.size();

		currency = appConfig.currencySymbol;
		priceVisible = appConfig.regionCode;

		titleView.setText(description);
		figureLabel.setText(figNo);

		dataHelper = new ItemDatabase(this, null, null, 1);
		refreshFavouriteState();

		nextButton.setOnClickListener(new NextClickListener(this));
		previousButton.setOnClickListener(new PreviousClickListener(this));
		favouriteButton.setOnClickListener(new FavouriteToggleListener2(this));
		partListButton.setOnClickListener(new OpenPartListListener(this));

		if (DialogHelper.isNetworkAvailable(this)) {
			loadPartList();
		} else {
			DialogHelper.showNoInternetDialog(this);
		}
	}

	/**
	 * Asks for the assembly's parts (request 29). The reply fills the list and starts the load of
	 * the figure's illustration.
	 */
	void loadPartList() {
		DialogHelper.showLoading(this, "");
		ApiClient.send(AppConstants.serviceUrl + "GetAssemblyPartList", buildPartListJson(), this, 29);
	}

	JSONObject buildPartListJson() {
		JSONObject o = new JSONObject();
		try {
			o.put("UserId", DialogHelper.encryptForRequest(userId));
			o.put("ModelID", modelId);
			o.put("AssemblyID", categoryId);
			o.put("StartDate", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date()));
			o.put("Lngid", langId);
			o.put("countryid", DialogHelper.encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public void onResponse(ApiResponse response, int requestCode) {
		handler.post(new ApiResponseHandler(this, response, requestCode));
	}

	public void refreshFavouriteState() {
		favouriteState = dataHelper.hasNote(categoryId);
		if (favouriteState.equals(1)) {
			favouriteButton.setImageResource(R.drawable.custom_button_favourite_good2);
		} else {
			favouriteButton.setImageResource(R.drawable.custom_button_favourite_bad2);
		}
	}

	/**
	 * Selects a part row: rebuilds the adapter so the row is highlighted, scrolls to it and loads
	 * that part's illustration. `why` tells where the pick came from: "DialogList" (the parts
	 * dialog) or "RowSelected" (a tap on the row).
	 */
	public void showEntry(int position, String why) {
		IntelliApp.selectedRowIndex = position;
		highlightedPart = why;
		listAdapter = new PartListAdapter(this, dataList, userId, modelId, currency, priceVisible);
		partListView.setAdapter(listAdapter);
		partListView.setSelection(position);
		String partId = dataList.get(position).get("Asseblypartid");
		if (DialogHelper.isNetworkAvailable(this)) {
			new LoadBitmapTask(this, "", partId).execute();
		} else {
			DialogHelper.showNoInternetDialog(this);
		}
	}

	/** The count: lists the parts in a dialog; a pick goes to showEntry. */
	public void perfromCountAndDisplayPart(View view) {
		DialogHelper.showSearchResults(this, dataList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateCartBadge(false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		highlightedPart = "";
		IntelliApp.selectedRowIndex = -1;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("HotsPotActivity Screen");
		tracker.send(new HitBuilder().build());
	}
}
