/*
 * Shows one illustration with its part list. onCreate reads the category, model, user, key path,
 * part rows and illustration bytes from the launching intent. It scales the picture to the screen
 * width and binds the rows to a PartListAdapter2. showPart records the chosen row in
 * IntelliApp.selectedPartPosition, rebuilds the adapter on that row and starts an
 * IllustrationLoadTask for the row's assembly part id. API replies reach onResponse and are posted
 * to SearchResultRunnable through the activity's Handler; the favourite icon follows
 * ItemDatabase.hasNote for the current category.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.touchview.TouchImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.NodeList;

import unnamed.AnalyticsTracker;
import unnamed.HitBuilder;
import unnamed.TrackerType;
import unnamed.ImageLoader;
import unnamed.ItemDatabase;
import unnamed.PartListDrawerOpenListener;
import unnamed.PartListDrawerCloseListener;
import unnamed.FavoriteClickListener;
import unnamed.CloseClickListener;
import unnamed.SearchResultRunnable;
import unnamed.IllustrationLoadTask;
import unnamed.PartListAdapter2;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ExitDialog;
import unnamed.DialogHelper;

public class PartListActivity extends BaseActivity implements View.OnTouchListener, OnApiResponseListener {

	public TouchImageView partImageView;
	public Bitmap partBitmap;
	public ListView partListView;
	public Integer pendingCount;
	public String figureNo;
	public TextView headerText;
	public TextView titleText;
	TextView partDescriptionText;
	public TextView hiddenTextTwo;
	public TextView hiddenTextOne;
	ImageButton favoriteButton;
	public PartListAdapter2 partListAdapter;
	public ArrayList<HashMap<String, String>> partData = new ArrayList<HashMap<String, String>>();
	String languageId;
	public String modelId;
	String description;
	public String keyPath;
	public String userId;
	public String categoryId;
	public String modelName;
	public String countryCode;
	public String regionCode;
	ImageButton infoButton;
	BitmapDrawable scaledDrawable;
	int pendingRequests = 0;
	/**
	 * Static, so the part number chosen last is shared by every instance of this screen and
	 * survives it being closed.
	 */
	public static String selectedPartNo = "";
	public Integer favoriteStatus;
	public ItemDatabase dataManager;
	public ImageLoader imageHelper;
	ExitDialog dialogHelper;
	public float zoomScale = 1f;
	PointF lastTouch = new PointF();
	PointF startPoint = new PointF();
	float startDistance = 0f;
	Handler handler = new Handler();
	private Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	float minScale = 1f;

	String selectedPartId = null;
	NodeList xmlNodes = null;

	/**
	 * partIndex must be a valid index into partData, or the get below throws
	 * IndexOutOfBoundsException. A new adapter is built each time rather than notifying the old
	 * one, and the list is then scrolled so that row is shown.
	 */
	public void showPart(int partIndex, String partNumber) {
		IntelliApp.selectedPartPosition = partIndex;
		partListAdapter = new PartListAdapter2(PartListActivity.this,
				partData, userId, modelId, countryCode, regionCode);
		partListView.setAdapter(partListAdapter);
		partListView.setSelected(true);
		partListView.setSelection(partIndex);
		partListView.getItemAtPosition(partIndex);
		selectedPartNo = partNumber;

		// The row key is spelled as it stands; a row without it yields null, which is passed on
		// unchanged as the part id.
		String partId = partData.get(partIndex).get("Asseblypartid");
		loadPartList(partId);
	}

	@Override
	public void onResponse(ApiResponse result, int requestCode) {
		// The result is not handled inside the callback; it is queued on the Handler created with
		// the activity, so SearchResultRunnable runs on that thread's looper.
		handler.post(new SearchResultRunnable(this, result, requestCode));
	}

	/**
	 * With no network, nothing is loaded and only the no-internet dialog appears.
	 */
	public void loadPartList(String partId) {
		if (DialogHelper.isNetworkAvailable(PartListActivity.this)) {
			new IllustrationLoadTask(this,"",partId).execute();
		} else {
			DialogHelper.showNoInternetDialog(PartListActivity.this);
		}
	}

	public void finishActivity(View view) {
		finish();
	}

	public void refreshFavoriteIcon() {

		// Only a value equal to 1 selects the filled favourite icon; 0 or any other number shows
		// the other one.
		favoriteStatus = dataManager.hasNote(categoryId);
		if (favoriteStatus.equals(1)) {
			favoriteButton
					.setImageResource(R.drawable.custom_button_favourite_good2);
		} else {
			favoriteButton
					.setImageResource(R.drawable.custom_button_favourite_bad2);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// Clears the selection stored by showPart, as onCreate also does when the screen starts.
		IntelliApp.selectedPartPosition = -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Locking to portrait means the display width read further down for scaling is always the
		// portrait width.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.part_list_view);
		DialogHelper.checkLicenseExpiry(this, this);
		TextView figureLabel = (TextView) findViewById(R.id.dynamic_content_text);
		partImageView = (TouchImageView) findViewById(R.id.part_view_allocation_image);
		titleText = (TextView) findViewById(R.id.part_text);
		partDescriptionText = (TextView) findViewById(R.id.modelText);
		SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.allocate_drawer);
		headerText = (TextView) findViewById(R.id.header_title_text);
		hiddenTextOne = (TextView) findViewById(R.id.handle);
		hiddenTextTwo = (TextView) findViewById(R.id.collapse_text_view);
		hiddenTextTwo.setVisibility(android.view.View.INVISIBLE);
		hiddenTextOne.setVisibility(android.view.View.INVISIBLE);
		dialogHelper = new ExitDialog(this);
		imageHelper = new ImageLoader(this);
		headerText.setText("Part View");
		favoriteButton = (ImageButton) findViewById(R.id.partlist_header_favorite_imagebutton);
		infoButton = (ImageButton) findViewById(R.id.partlist_header_info_imagebutton);
		partListView = (ListView) findViewById(R.id.part_allocate_list_view);
		partListView.setFocusableInTouchMode(false);
		IntelliApp.selectedPartPosition = -1;
		partImageView.setOnTouchListener(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			categoryId = extras.getString("categoryID");
			modelId = extras.getString("ModelID");
			userId = extras.getString("UserID");
			description = extras.getString("Description");
			modelName = extras.getString("Model");
			figureNo = extras.getString("FigNo");
			keyPath = extras.getString("KeyPath");
			languageId = extras.getString("lngid");
			partData = (ArrayList<HashMap<String, String>>) extras
					.getSerializable("dataList");
			// decodeByteArray returns null when the bytes are not a decodable image, which the
			// partBitmap check below turns into an "Image Not Found" toast.
			byte[] byteArray = getIntent().getByteArrayExtra("bitmapbytes");
			partBitmap = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length);
			if (languageId == null) {
				// A missing "lngid" extra falls back to "1".
				languageId = "1";
			}
		}

		// The listed brand names show the "Description" extra. Every other brand shows the fifth
		// ">>" segment of `keyPath`, e.g. "a>>b>>c>>d>>e" gives "e", or the fourth of the VIN
		// flow's four-segment path, as the favourites do.
		if (appTitle.equals("Mahindra Navistar")) {
			partDescriptionText.setText(description);
		} else if (appTitle.equals("Mahindra Farm")) {
			partDescriptionText.setText(description);
		} else if (appTitle.equals("Perodua")) {
			partDescriptionText.setText(description);
		} else if (appTitle.equals("MahindraUSA")) {
			partDescriptionText.setText(description);
		} else if (appTitle.equals("Mahindra")) {
			partDescriptionText.setText(description);
		} else if (appTitle.equals("Maruti")) {
			partDescriptionText.setText(description);
		} else {
			String[] tokens = keyPath.split(">>");
			// Math.min keeps the index in range for short paths: a single segment "x" gives index
			// 0.
			partDescriptionText.setText(tokens[Math.min(4, tokens.length - 1)]);
		}

		dataManager = new ItemDatabase(this, null, null, 1);
		// These two values are also reused by showPart each time it builds a new adapter.
		countryCode = appConfig.currencySymbol;
		regionCode = appConfig.regionCode;
		// Only a hint to the VM to collect garbage before the bitmap work below.
		System.gc();

		refreshFavoriteIcon();
		if (DialogHelper.isNetworkAvailable(this)) {
			if (partBitmap != null) {
				BitmapDrawable sourceDrawable = new BitmapDrawable(partBitmap);
				double screenWidth = getWindowManager().getDefaultDisplay()
						.getWidth();
				// Height is scaled by the same factor that stretches the width to the screen. For
				// example, an 800×600 bitmap on a 1080-wide screen gives 600 × 1.35 = 810, and the
				// cast truncates any fraction.
				int scaledHeight = (int) (sourceDrawable.getBitmap()
						.getHeight() * (screenWidth / sourceDrawable.getBitmap()
						.getWidth()));
				// scaleBitmap receives height before width, in the order built here.
				scaledDrawable = new BitmapDrawable(
						imageHelper.scaleBitmap(sourceDrawable.getBitmap(),
						scaledHeight, (int) screenWidth));
				if (scaledDrawable == null) {
					Toast.makeText(PartListActivity.this, "Image Not Found",
							Toast.LENGTH_SHORT).show();
					return;
				} else {

					partImageView.setImageDrawable(scaledDrawable);
					// The android.R.id.empty view is shown in place of the list whenever the
					// adapter has no rows.
					partListView.setEmptyView(findViewById(android.R.id.empty));
					partListAdapter = new PartListAdapter2(
							PartListActivity.this, partData, userId, modelId,
							countryCode, regionCode);

					partListView.setAdapter(partListAdapter);
				}
			} else {
				Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT)
						.show();
			}
			// The drawer, favourite and info listeners and the figure label are set only on the
			// online path, so an offline start leaves them unset.
			drawer.setOnDrawerOpenListener(new PartListDrawerOpenListener(this));

			drawer.setOnDrawerCloseListener(new PartListDrawerCloseListener(
					this));

			favoriteButton.setOnClickListener(new FavoriteClickListener(this));
			infoButton.setOnClickListener(new CloseClickListener(this));
			if (appTitle.equals("Mahindra Navistar")) {
				// Only this app title prefixes the figure number with "Fig : "; the others show it
				// bare.
				figureLabel.setText("Fig : " + figureNo);
			} else {
				figureLabel.setText(figureNo);
			}
			if (!DialogHelper.isNetworkAvailable(PartListActivity.this)) {
				DialogHelper.showNoInternetDialog(PartListActivity.this);
			}
		} else {
			DialogHelper.showNoInternetDialog(PartListActivity.this);
		}
	}

	@Override
	protected void onResume() {
		updateCartBadge(false);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		AnalyticsTracker tracker = IntelliApp.getInstance()
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("PartListActivity Screen");
		tracker.send(new HitBuilder().build());
	}

	@Override
	public boolean onTouch(View view, MotionEvent touchEvent) {
		// Returning false leaves the event unconsumed, so the TouchImageView's own touch handling
		// still receives every event.
		return false;
	}

	public void performIndicater(View view) {
		// GONE also removes the tapped view's space from the layout, unlike INVISIBLE used in
		// onCreate.
		view.setVisibility(android.view.View.GONE);
	}

	public void perfromCountAndDisplayPart(View view) {
		// Shows the current partData rows through DialogHelper's search results display.
		DialogHelper.showSearchResults(this, partData);
	}

	public void prformIndicaterView(View view) {
		view.setVisibility(android.view.View.GONE);
	}
	
}
