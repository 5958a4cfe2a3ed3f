/*
 * Shows the login screen. onCreate goes full screen without a title bar, runs the licence expiry
 * check and finds the dealer-code, user and password fields. It picks logo and title images by
 * AppConstants.appName and gives the login button an ActivationClickListener holding this
 * activity. buildDealerCodeJson wraps the encrypted IntelliApp.dealerCode. onResponse dismisses
 * the loading dialog and posts ActivationResponseHandler with the reply to the main thread.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.ActivationClickListener;
import unnamed.ActivationResponseHandler;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.OnApiResponseListener;

public class AuthenticationActivity extends Activity implements OnApiResponseListener {
    public static String logTag = "AuthenticationActivity";

    public String enteredCode;
    public String enteredPassword;

    public EditText codeInput;
    public EditText userInput;
    public EditText passwordInput;
    Button loginButton;
    ImageView logoImage, brandImage;

    String brandName;

    NodeList xmlNodes = null;
    Handler handler = new Handler();

    public JSONObject buildDealerCodeJson() {
        JSONObject submitJson = new JSONObject();

        try {
            // Reads the static IntelliApp.dealerCode at call time, so it must be set before this
            // runs.
            submitJson.put("DEALERCODE", DialogHelper.encryptForRequest(IntelliApp.dealerCode));
        } catch (JSONException jSONException) {
            // On failure the JSONObject is still returned, without the DEALERCODE field.
            jSONException.printStackTrace();
        }

        return submitJson;
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int i) {
        DialogHelper.dismissLoading();
        // The runnable gets this activity, the reply and its int code, and runs on the main thread
        // after the dialog is dismissed.
        handler.post(new ActivationResponseHandler(this, apiResponse, i));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both value and mask, which hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.activity_authentication);

        // appName is compared case-sensitively and exactly against each brand below.
        this.brandName = AppConstants.appName;
        DialogHelper.checkLicenseExpiry(this, this);

        codeInput = (EditText) findViewById(R.id.edittext_dealer_code);
        userInput = (EditText) findViewById(R.id.edittext_username);
        passwordInput = (EditText) findViewById(R.id.edittext_password);
        loginButton = (Button) findViewById(R.id.button_login);
        logoImage = (ImageView) findViewById(R.id.imageview_logo);
        brandImage = (ImageView) findViewById(R.id.imageview_virtual_catalog_text);

        // Pick the logo and title images for the configured brand
        if (brandName.equals("Northwind")) {
            logoImage.setBackgroundResource(R.drawable.auth_logo_northwind);
            brandImage.setBackgroundResource(R.drawable.auth_brand_northwind);
        } else if (brandName.equals("Northwind Haulers")) {
            // Several brands share the auth_logo_northwind logo and differ only in the title
            // image.
            logoImage.setBackgroundResource(R.drawable.auth_logo_northwind);
            brandImage.setBackgroundResource(R.drawable.auth_brand_northwind_haulers);
        } else if (brandName.equals("NorthwindAmerica")) {
            logoImage.setBackgroundResource(R.drawable.auth_logo_northwind);
            brandImage.setBackgroundResource(R.drawable.auth_brand_northwind_america);
        } else if (brandName.equals("Southbay")) {
            logoImage.setBackgroundResource(R.drawable.auth_logo_southbay);
            brandImage.setBackgroundResource(R.drawable.auth_brand_southbay);
        } else if (brandName.equals("Eastlake")) {
            logoImage.setBackgroundResource(R.drawable.auth_logo_eastlake);
            brandImage.setBackgroundResource(R.drawable.auth_brand_eastlake);
        } else if (brandName.equals("Northwind Tractors")) {
            logoImage.setBackgroundResource(R.drawable.auth_logo_northwind);
            brandImage.setBackgroundResource(R.drawable.auth_brand_northwind_tractors);
        } else if (brandName.equals("DEMO")) {
            logoImage.setBackgroundResource(R.drawable.auth_logo_demo);
            brandImage.setBackgroundResource(R.drawable.auth_brand_demo);
        }

        // The listener is given this activity, whose three input fields are public.
        loginButton.setOnClickListener(new ActivationClickListener(this));
    }
}
