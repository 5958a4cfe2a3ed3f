/*
 * Runs a settings screen that shows a build label and wires the about, feedback and
 * check-for-updates rows to their click listeners, showing the feedback row only when
 * prefs.getSlotZero() returns "1". It also offers a two-button dialog whose buttons go to
 * DialogDismissListener and DeviceDeactivateListener. Other classes can get a JSON body holding
 * the encrypted device id as text through buildDeviceInfoJson. onResponse posts server replies to
 * LogoutResponseTask on the Handler.
 */
package com.evridex.intellicataloge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponse;
import unnamed.AppPreferences;
import unnamed.DeviceDeactivateListener;
import unnamed.DialogDismissListener;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.LogoutResponseTask;
import unnamed.OnApiResponseListener;
import unnamed.SettingActionListener;
import unnamed.SettingChangeCountryListener;
import unnamed.SettingChangePasswordListener;
import unnamed.TrackerType;
import unnamed.TransparentDialog;

public class SettingActivity extends BaseActivity implements OnApiResponseListener {

	static String VERSION = "1.2";
	String userId;
	String languageId = "1";
	TextView buildText;
	private RelativeLayout aboutLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout diagnosticsLayout;
	/**
	 * This is the text shown in buildText, and it is set separately from VERSION.
	 */
	String buildLabel = "Build = 1.2";
	Button yesButton;
	Button noButton;
	AppPreferences prefs;


	/**
	 * Builds a new title-less TransparentDialog on each call and overwrites yesButton and noButton
	 * with its buttons. Yes is wired to DialogDismissListener and no to DeviceDeactivateListener,
	 * and both are given the dialog. Any exception is printed, and if it happens before show the
	 * dialog never appears.
	 */
	private void showChoiceDialog() {
		try{
			final Dialog dialog  = new TransparentDialog(this, R.style.DialogWindowTitle);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.logout_choice_dialog);
			yesButton = (Button) dialog.findViewById(R.id.yesButton);
			noButton = (Button) dialog.findViewById(R.id.noButton);
			
			yesButton.setOnClickListener(new DialogDismissListener(this, dialog));
			noButton.setOnClickListener(new DeviceDeactivateListener(this, dialog));
			
			dialog.show();
			
			
		} catch (Exception e) {
		    e.printStackTrace();
		   }
	}
	

	
	// Exposes showChoiceDialog to other classes.
	public static void showChoiceDialogFor(SettingActivity activity) {
		activity.showChoiceDialog();
	}

	// Exposes buildDeviceJson to other classes, as the JSON text that is sent.
	public static String buildDeviceInfoJson(SettingActivity activity) {
		return activity.buildDeviceJson().toString();
	}

	private JSONObject buildDeviceJson() {
		JSONObject request = new JSONObject();
		try {
			// getDeviceId needs the phone state permission and throws SecurityException without
			// it. The catch then returns an empty object with no imei key.
			String imeiValue = ((TelephonyManager) getSystemService(
					Context.TELEPHONY_SERVICE)).getDeviceId();
			request.put("imei", DialogHelper.encryptForRequest(imeiValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	@Override
	public void onResponse(ApiResponse response, final int requestIndex) {
		// Handing LogoutResponseTask to the handler makes the handling run on the main thread.
		handler.post(new LogoutResponseTask(this, response, requestIndex));

		
	}
	
	/**
	 * Field initializers run at construction whatever their place in the class, so the handler
	 * exists before any response arrives.
	 */
	Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.activity_setting);
		

		DialogHelper.checkLicenseExpiry(this, this);

		prefs = new AppPreferences(this);

		Bundle bundle = getIntent().getExtras();
		// Without extras userId stays null and languageId keeps "1"; with extras, a missing lngid
		// also falls back to "1". The cast requires that extra to be a String when present.
		if(bundle != null){
			userId = bundle.getString("UserID");
			languageId = (String) bundle.get("lngid");
			if(languageId == null){
				languageId = "1";
			}
			
		}

		feedbackLayout = (RelativeLayout)findViewById(R.id.settingFeedbackLayout);
		// The feedback row starts hidden and becomes visible only when prefs.getSlotZero() equals
		// "1".
		feedbackLayout.setVisibility(View.GONE);
		buildText = (TextView) findViewById(R.id.buildText);
		buildText.setText(buildLabel);
		aboutLayout = (RelativeLayout)findViewById(R.id.settingAboutLayout);

		if(prefs.getSlotZero().equals("1")){
			feedbackLayout.setVisibility(View.VISIBLE);
		}
		diagnosticsLayout = (RelativeLayout)findViewById(R.id.settingCheckForUpdatesLayout);
		// Click wiring follows the layout ids: about goes to SettingChangePasswordListener,
		// feedback to SettingChangeCountryListener, and check-for-updates to
		// SettingActionListener.
		aboutLayout.setOnClickListener(new SettingChangePasswordListener(this));
		
		feedbackLayout.setOnClickListener(new SettingChangeCountryListener(this));
		
		diagnosticsLayout.setOnClickListener(new SettingActionListener(this));
		
	}
	

	
	@Override
	protected void onStart() {
	    super.onStart();
	    
		// The screen hit is sent only when the network is available; otherwise the no-internet
		// dialog is shown instead.
		if (DialogHelper.isNetworkAvailable(this)) {	    
		    AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
			tracker.setScreenName("SettingsActivity Screen");
			tracker.send(new HitBuilder().build());
		}else{
			DialogHelper.showNoInternetDialog(this);
		}
	    
	}
	



	public void performRateApp(View v){
		// Opens the store listing through a market: URI; startActivity throws
		// ActivityNotFoundException when no installed app handles that scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("market://details?id=com.example.partsapp");

		intent.setData(uri);
		startActivity(intent);

	}


}
