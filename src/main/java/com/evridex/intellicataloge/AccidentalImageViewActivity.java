/*
 * Lets the user draw over a vehicle view to mark damaged areas, then looks up the assemblies the
 * stroke covers. onCreate reads ids from the extras, requests the view types for the vehicle from
 * AccidentalViewType, and wires the spinner, the drawing canvas and the undo button. Every touch
 * event appends its integer coordinates to touchPath; on finger-up the whole path is sent to
 * AccidentalViewAssembly. Each reply goes, with its request code, to an AccidentalResponseHandler
 * posted on the handler. saveAssembly writes a chosen part into the local ItemDatabase, either as
 * a new row or as an update.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evridex.utility.widget.DrawingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AccidentalResponseHandler;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.AnalyticsTracker;
import unnamed.AssemblyListAdapter;
import unnamed.CatalogItem;
import unnamed.DetailsToggleListener;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.ImageItemSelectedListener;
import unnamed.ItemDatabase;
import unnamed.OnApiResponseListener;
import unnamed.SpinnerItem;
import unnamed.SpinnerItemAdapter;
import unnamed.TrackerType;

public class AccidentalImageViewActivity extends BaseActivity implements View.OnTouchListener, OnApiResponseListener
{
    public static String groupIdKey = "aGroupID";
    public static String servicableKey = "Servicable";
    ImageView imageView;
    public Button undoButton;
    public ListView listView;
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    public AssemblyListAdapter adapter;
    public Integer modelId;
    public String categoryId;
    public String languageId;
    public TextView statusText;
    public String userId;
    public Spinner viewSpinner;
    public SpinnerItem[] assemblies;
    public SpinnerItemAdapter assemblyHolder;
    public String keyPath;
    public String description;
    public LinearLayout canvasContainer;
    public DrawingView drawingView;
    public String vehicleId;
    public int selectedIndex = 0;
    /**
     * Comma-separated x,y pairs that every touch event appends to; no code in this class clears
     * it, so each request carries every point since creation, e.g. "10,20,15,25,".
     */
    String touchPath = "";
    String modelKey;
    Handler handler = new Handler();
    float startX = 0.0F;
    float startY = 0.0F;
    float lastX = 0.0F;
    float lastY = 0.0F;

    /**
     * Body with only the model id as an int; other classes reach it through the static
     * getModelJson.
     */
    private JSONObject buildModelJson(int iModelID) {
        JSONObject params = new JSONObject();
        try {
            params.put("iModelID", iModelID);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    public static JSONObject getModelJson(AccidentalImageViewActivity activity, int modelId) {
        return activity.buildModelJson(modelId);
    }

    /**
     * Body for AccidentalViewType; onCreate passes vehicleId (the "vid" extra) as iModelID, here
     * as a string.
     */
    private JSONObject buildViewJson(String modelId, String languageId) {
        JSONObject params = new JSONObject();
        try {
            params.put("iModelID", modelId);
            params.put("LngId", languageId);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    /**
     * Body for AccidentalViewAssembly: strarrwords is the raw coordinate string, iid is modelId
     * and vid is categoryId. Locale.US keeps the dd-MMM-yyyy month abbreviation in English on any
     * device, and lngid is fixed at 1 rather than taken from languageId.
     */
    private JSONObject buildAssemblyJson(String touchPath) {
        JSONObject params = new JSONObject();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            params.put("strarrwords", touchPath);
            params.put("iid", modelId);
            params.put("blnRemove", "false");
            params.put("zooms", "1");
            params.put("strAssID", "-1");
            params.put("chassisno", "");
            params.put("vid", categoryId);
            params.put("currentDate", dateFormat.format(new Date()));
            params.put("lngid", 1);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    @Override
    public void onResponse(ApiResponse response, int endpoint) {
        DialogHelper.dismissLoading();
        // The request code is forwarded, so AccidentalResponseHandler receives 54 or 56 together
        // with the response.
        handler.post(new AccidentalResponseHandler(this, response, endpoint));
    }

    /**
     * quantity must parse as an integer, otherwise parseInt throws before anything is written. The
     * method either inserts a new CatalogItem built from the arguments, or parses the value
     * returned by getItemValue and passes it to updateItemAll with db.getLastId(). The update path
     * uses only partName, that parsed value and the last id.
     */
    public void saveAssembly(String partName, String description, String quantity, String position) {
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        Integer qty = Integer.parseInt(quantity);
        String existing = db.getItemValue(partName);
        if (existing == "") {
            db.insertDetailedItem(new CatalogItem(partName, description, qty, position, "", db.getLastId(), ""));
        } else {
            db.updateItemAll(partName, Integer.parseInt(existing), db.getLastId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_catalog_accident);
        AppPreferences mAppPreferences = new AppPreferences(this);
        imageView = ((ImageView) findViewById(R.id.imageView));
        drawingView = new DrawingView(this);
        canvasContainer = ((LinearLayout) findViewById(R.id.linearLayout1));
        undoButton = ((Button) findViewById(R.id.buttondetailsBack));
        statusText = ((TextView) findViewById(R.id.tvModuleName));
        undoButton.setVisibility(View.GONE);
        // The indicator image is visible only while the stored flag is false. The flag is set
        // immediately afterwards, so the image appears on the first visit only.
        if (mAppPreferences.isIndicatorShowAcc()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        mAppPreferences.setIndicatorShowAcc(true);
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            languageId = (String) intentExtras.get("lngid");
            if (languageId == null) {
                languageId = "1";
            }

            categoryId = (String) intentExtras.get("categoryID");
            modelKey = (String) intentExtras.get("ModelID");
            userId = (String) intentExtras.get("UserID");
            keyPath = (String) intentExtras.get("KeyPath");
            vehicleId = (String) intentExtras.get("vid");
            description = (String) intentExtras.get("Description");
        }

        viewSpinner = ((Spinner) findViewById(R.id.cmbview1));
        // The canvas, touch listener and undo button are wired only when the device is online at
        // startup; when offline, only the dialog is shown.
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoading(this, "");
            ApiClient.sendRequest(AppConstants.serviceUrl + "AccidentalViewType", buildViewJson(vehicleId, languageId), this, 54);
            viewSpinner.setOnItemSelectedListener(new ImageItemSelectedListener(this));
            canvasContainer.addView(drawingView);
            canvasContainer.setOnTouchListener(this);
            undoButton.setOnClickListener(new DetailsToggleListener(this));
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCartBadge(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("AccidentalImageViewActivity Screen");
        tracker.send(new HitBuilder().build());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event, including moves, appends its truncated coordinates (x 12.7 becomes "12")
        // and shows the undo button before the action is checked.
        float x = event.getX();
        float y = event.getY();
        String strx = String.valueOf((int) x);
        String stry = String.valueOf((int) y);
        touchPath = touchPath + strx + "," + stry + ",";
        Log.i("Start: ", touchPath);
        undoButton.setVisibility(View.VISIBLE);
        // Action values 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; other
        // actions only extend the path.
        switch (event.getAction()) {
            case 0:
                drawingView.touchStart(x, y);
                drawingView.invalidate();
                break;
            case 1:
                drawingView.touchUp();
                drawingView.invalidate();
                // Earlier results are cleared before new ones are requested.
                items.clear();
                if (!DialogHelper.isNetworkAvailable(this)) {
                    DialogHelper.showNoInternetDialog(this);
                    // When offline, returns false, so this event is reported as not consumed.
                    return false;
                } else {
                    DialogHelper.showLoading(this, "");
                    ApiClient.sendRequest(AppConstants.serviceUrl + "AccidentalViewAssembly", buildAssemblyJson(touchPath), this, 56);
                }
                break;
            case 2:
                drawingView.touchMove(x, y);
                drawingView.invalidate();
                break;
        }

        // Returning true consumes the event, so the DOWN, MOVE and UP events of the gesture keep
        // reaching this listener.
        return true;
    }

    /**
     * Hides the view passed in; the parameter hides the imageView field of the same name.
     */
    public void performAccedentalIndicater(View imageView) {
        imageView.setVisibility(View.GONE);
    }
}
