/*
 * Shows one accessory part in detail. onCreate reads the part, category, vehicle, language and
 * accessory-type ids from the intent and finds the views. It marks the favourite heart from the
 * local ItemDatabase and hides controls according to rights flags 4 and 6. When a network is
 * available, it asks the FillAccItem service for the part and attaches the heart and detail click
 * listeners. The reply comes back through onResponse and is handled on the main thread by
 * PartDetailResponseHandler, which is given this activity along with the reply.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Date;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.AccessoryMenuActivity;
import unnamed.AddToCartClickListener;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.ImageLoader;
import unnamed.ItemDatabase;
import unnamed.OnApiResponseListener;
import unnamed.PartDetailResponseHandler;
import unnamed.PartSearchClickListener;
import unnamed.TrackerType;

public class AcessoryPartSearchDetailActivity extends AccessoryMenuActivity implements OnApiResponseListener {
    public ImageLoader dataHelper;
    public String accTypeId;
    public String categoryTypeId;
    public String vehicleId;

    public String languageId5;
    public String userId;

    public String partId;
    /**
     * Starts equal to partId in onCreate.
     */
    public String currentPartId;

    public String partNumber;
    public String partName;
    public String unitName;
    public String unitPrice;
    public String stockStatus;
    public String remarkValue;
    String categoryId;
    String statusText = "";
    public String imageUrl;
    /**
     * Rights flags from AppPreferences, split on '#'. onCreate reads indexes 4 and 6, so the
     * rights string needs at least seven fields.
     */
    String[] permissionFlags;
    /**
     * Result of ItemDatabase.hasTag for this part and accessory type. refreshSession treats only
     * the value 1 as favourite.
     */
    public Integer favouriteStatus;
    public String appCode;
    public TextView partNameText, partNumberText, descriptionText, quantityText, priceText, remarkText;
    public TouchImageView partImageView;

    public TextView descriptionLabel, priceLabel;
    ImageButton favouriteButton, detailButton;

    AppPreferences sessionHelper;
    NodeList xmlNodes3 = null;
    Handler handler5 = new Handler();

    private JSONObject buildPartDetailJson() {
        JSONObject submitJson = new JSONObject();

        try {
            // A new AppPreferences is built on every call and kept in sessionHelper.
            sessionHelper = new AppPreferences(this);
            // Current time as text from the deprecated Date.toGMTString: day, abbreviated month,
            // year, time and a GMT suffix.
            String getDate = (new Date()).toGMTString();

            submitJson.put("iPartID", DialogHelper.encryptForRequest(partId));
            submitJson.put("StartDate", getDate);
            // cid carries the country id that onCreate stored in categoryId as a decimal string.
            submitJson.put("cid", DialogHelper.encryptForRequest(categoryId));
            // If languageId5 is null or not numeric, parseInt throws NumberFormatException and the
            // catch below swallows it. In that case lngid and usertype are both left out of the
            // payload.
            submitJson.put("lngid", Integer.parseInt(languageId5));
            submitJson.put("usertype", DialogHelper.encryptForRequest(sessionHelper.getSlotZero()));
        } catch (Exception exception) {
            // Only logged. The caller always receives a JSONObject holding whatever fields were
            // put before the failure.
            exception.printStackTrace();
        }

        return submitJson;
    }

    /**
     * Call only after favouriteButton and cartDatabase are set. onCreate assigns both of them
     * before its first call here.
     */
    public void refreshSession() {
        this.favouriteStatus = this.cartDatabase.hasTag(this.partId, this.accTypeId);
        // equals(1) autoboxes 1 and compares values, so only a result of exactly 1 shows the
        // filled heart. A null result from hasTag would throw here.
        if (this.favouriteStatus.equals(1)) {
            this.favouriteButton.setImageResource(R.drawable.accessory_favourite_on);
        } else {
            this.favouriteButton.setImageResource(R.drawable.accessory_favourite_off);
        }
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int i) {
        DialogHelper.dismissLoading();
        // The loading dialog is dismissed first. The runnable then runs later on the main thread
        // with the reply and its int code.
        handler5.post(new PartDetailResponseHandler(this, apiResponse, i));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_accessory_part_detail);
        // Its result is not checked, so the rest of onCreate runs either way.
        DialogHelper.checkLicenseExpiry(this, this);
        this.favouriteButton = (ImageButton) findViewById(R.id.btn_details_heart);

        Bundle activityData = getIntent().getExtras();
        if (activityData != null) {
            this.userId = activityData.getString("UserID");
            this.categoryTypeId = activityData.getString("CategoryTypeId");
            this.vehicleId = activityData.getString("VehicleId");
            this.partId = activityData.getString("id");
            this.languageId5 = activityData.getString("lngid");
            this.accTypeId = activityData.getString("AccTypeId");
            this.currentPartId = this.partId;
        }

        // appConfig is inherited. appCode is given its currency symbol.
        this.appCode = this.appConfig.currencySymbol;
        // countryId is an Integer, and intValue throws if it is null. This decimal text is what
        // buildPartDetailJson sends as cid.
        this.categoryId = Integer.toString(this.appConfig.countryId.intValue());

        this.partNameText = (TextView) findViewById(R.id.text_details_part_name);
        this.partNumberText = (TextView) findViewById(R.id.text_details_partnumber);
        this.descriptionText = (TextView) findViewById(R.id.text_details_description);
        this.descriptionLabel = (TextView) findViewById(R.id.text_details_label_des);
        this.priceLabel = (TextView) findViewById(R.id.text_details_label_price);
        this.quantityText = (TextView) findViewById(R.id.text_details_quantity);
        this.priceText = (TextView) findViewById(R.id.text_details_price);
        this.remarkText = (TextView) findViewById(R.id.text_details_remark);
        this.partImageView = (TouchImageView) findViewById(R.id.image_details_part);
        this.detailButton = (ImageButton) findViewById(R.id.btn_details_top_to_detail_main);
        // The database must exist before refreshSession queries it on the next line.
        this.cartDatabase = new ItemDatabase(this, null, null, 1);

        refreshSession();

        // The rights string is read fresh from preferences and not from the inherited settings.
        permissionFlags = new AppPreferences(this).getRightsModule().split("#");

        // Rights flag 4 shows the detail button, flag 6 the description and price labels
        if (!this.permissionFlags[4].equals("1")) {
            this.detailButton.setVisibility(View.GONE);
        }

        if (!this.permissionFlags[6].equals("1")) {
            this.descriptionLabel.setVisibility(View.GONE);
            this.descriptionText.setVisibility(View.GONE);
            this.priceLabel.setVisibility(View.GONE);
        }

        // When offline, neither the request nor the two click listeners are set up, so the heart
        // and detail buttons have no handlers.
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoading(this, "");

            // 60 is the int handed to ApiClient along with this activity as the listener.
            ApiClient.send(AppConstants.serviceUrl + "FillAccItem",
                    this.buildPartDetailJson(), this, 60);
            this.favouriteButton.setOnClickListener(new AddToCartClickListener(this));
            this.detailButton.setOnClickListener(new PartSearchClickListener(this));

        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the badge refresh runs after super.onResume and is passed true.
        updateCartBadge(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("AcessoryPartSearchDetailActivity Screen");
        tracker.send(new HitBuilder().build());
    }
}
