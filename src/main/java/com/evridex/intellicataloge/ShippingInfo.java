package com.evridex.intellicataloge;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import unnamed.DialogHelper;
import unnamed.LabeledText;
import unnamed.ShippingMethodChangeListener;

/**
 * The shipping method step between the ship address and the order review. The methods come from
 * the getShipMethod reply that ShipAddressResponseTask put into DialogHelper.partList (id, carrier
 * name, method name); each becomes a radio button whose id is the method id. Next passes the
 * checkout extras on to OrderReview.
 */
public class ShippingInfo extends BaseActivity {

	/** Shows the chosen method; tapping it opens the method list again. */
	public TextView methodLabel;
	/** The panel holding the method radio buttons. */
	public View methodListView;
	public Animation hideAnimation;
	Animation showAnimation;
	/** 0 until a method is chosen, then 1 (set by ShippingMethodChangeListener). */
	public int selectionState = 0;

	RadioGroup methodGroup;

	String checkOutInformation = "";
	String userId;
	String fromActivity;
	double discountPercent;
	boolean discountIsSurcharge;
	int discountId;
	String discountMessage = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipping_info);

		methodLabel = (TextView) findViewById(R.id.shipMethodLabel);
		methodListView = findViewById(R.id.shipMethodPanel);
		methodGroup = (RadioGroup) findViewById(R.id.shipMethodGroup);

		// As on the checkout screen, slide_out_top opens a panel and slide_in_top closes it.
		showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
		hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			checkOutInformation = extras.getString("checkOutInformation");
			userId = extras.getString("UserId");
			fromActivity = extras.getString("FromActivity");
			discountPercent = extras.getDouble("discountOrSurchgeInpercentege");
			discountIsSurcharge = extras.getBoolean("discountOrSurchgeType");
			discountId = extras.getInt("discountOrSurchgeId");
			discountMessage = extras.getString("discountOrSurchgeMessage");
		}

		populateShipMethods();
		methodGroup.setOnCheckedChangeListener(new ShippingMethodChangeListener(this));
	}

	/**
	 * One radio button per method: the id is the method id, the text "carrier-method".
	 */
	public void populateShipMethods() {
		methodGroup.removeAllViews();
		for (int i = 0; i < DialogHelper.partList.size(); i++) {
			LabeledText method = DialogHelper.partList.get(i);
			RadioButton option = new RadioButton(this);
			option.setId(Integer.parseInt(method.primaryText.trim()));
			option.setText(method.secondaryText + "-" + method.tertiaryText);
			option.setTypeface(Typeface.SERIF);
			option.setTextSize(14.0f);
			methodGroup.addView(option, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		methodListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Tapping the method label opens the list when it is closed and closes it when it is open.
	 */
	public void performShipMethods(View view) {
		if (methodListView.getVisibility() == View.VISIBLE) {
			methodListView.startAnimation(hideAnimation);
			methodListView.setVisibility(View.GONE);
		} else {
			methodListView.setVisibility(View.VISIBLE);
			methodListView.startAnimation(showAnimation);
		}
	}

	/**
	 * A method must be chosen first. The chosen method (its id, and its text as the ship via)
	 * becomes the order's shipping method, and the checkout information and the discount or
	 * surcharge go on to the order review.
	 */
	public void PerfromNext(View view) {
		if (selectionState != 1) {
			DialogHelper.showToast(this, "Please Select The Shipping Method");
			return;
		}
		IntelliApp.shippingMethodId = IntelliApp.selectedShipMethodId;
		IntelliApp.shipVia = methodLabel.getText().toString();

		Intent intent = new Intent(this, OrderReview.class);
		intent.putExtra("checkOutInfo", checkOutInformation);
		intent.putExtra("UserId", userId);
		intent.putExtra("FromActivity", fromActivity);
		intent.putExtra("discountOrSurchgeInpercentege", discountPercent);
		intent.putExtra("discountOrSurchgeType", discountIsSurcharge);
		intent.putExtra("discountOrSurchgeId", discountId);
		intent.putExtra("discountOrSurchgeMessage", discountMessage);
		startActivity(intent);
	}
}
