/*
 * Signs a user in. onCreate hides the title bar, prepares the form, picks logos from the
 * configured brand name, fills the username and password from stored preferences, and starts GCM
 * registration when no id is stored. A login tap encrypts both fields with
 * DialogHelper.encryptForRequest and posts them to ValidateUser. The reply goes through
 * LoginResultHandler on the UI thread. proceedToHome checks isAuthorized, saves the session and
 * GCM id in AppPreferences, and opens HomeActivity with the user's details as extras. Many fields
 * and static helpers are public so the listener classes can read and drive this activity.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.RegistrationIdCallback;
import unnamed.LoginResultHandler;
import unnamed.UsernameTouchListener;
import unnamed.PasswordTouchListener;
import unnamed.LoginClickListener;
import unnamed.SecondaryLoginClickListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.PasswordVisibilityListener;
import unnamed.RecentsActivityChecker2;
import unnamed.AppPreferences;
import unnamed.AppConstants;
import unnamed.AppConfig;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ApiClient;
import unnamed.GcmClientManager;
import unnamed.DialogHelper;

/**
 * Login Activity.
 * It will check the authorization of the user based on the username and password.
 * After verifying the user will be redirected to Home using Intent.
 */
public class LoginActivity extends Activity implements View.OnClickListener,
        OnApiResponseListener {
    // UI references.
    ImageView leftLogo, rightLogo;
    private Button loginButton, clearButton;
    public String firstName;
    String lastName;
    public String dealerCode;
    private Button extraButton;
    public String accountType;
    /**
     * This is a boxed Boolean that starts false. proceedToHome compares it with true, so it must
     * never be set to null.
     */
    public Boolean isAuthorized = false;
    public int retryCount = 0;
    Button titleButton;
    /**
     * Because it is static, the value lasts across instances of this activity within the process.
     * "0" selects the default language resource in onCreate.
     */
    static String languageState="0";
    /**
     * onConfigurationChanged acts only when this is non-null.
     */
    private Locale appLocale = null;
    String localeLanguage;
    List<String> languageList = new ArrayList<String>();
    public CheckBox rememberUserCheck;

    NodeList myNodeList = null;
    boolean isError = false;

    String languageCodeKey = "LanguageCode";
    String languageNameKey = "LanguageName";
    String languageIdKey = "0";
    /**
     * The language id defaults to "1" and is saved in the session and sent as the "lngid" extra.
     */
    String languageId = "1";
    public String notice;

    GcmClientManager languageDialog;
    String defaultLanguage;
    /**
     * Starts empty. onCreate fills it from preferences, and proceedToHome writes it back.
     */
    public String savedGcmId = "";
    Handler uiHandler = new Handler();

    // Handler for delaying the focus restore
    private Handler delayHandler = new Handler();
    /**
     * This runnable holds this activity and is posted by onWindowFocusChanged after the window
     * loses focus.
     */
    private Runnable openfocusRunnable = new RecentsActivityChecker2(this);


    public String gcmStatus = "";
    public int roleId;
    public int countryId;
    public String brandName;

    public EditText usernameInput, passwordInput;
    CheckBox showPasswordCheck;

    // Session
    public AppPreferences sessionManager;

    public String userId;
    // Currency of the signed-in user, from the user details reply
    public String statusMessage;

    /**
     * The role id is turned into text before encryption, so role 3 is encrypted as "3" and stored
     * under "RoleId".
     */
    public JSONObject buildRoleJson(int iRoleId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RoleId",
                    DialogHelper.encryptForRequest(String.valueOf(iRoleId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The distributor id is encrypted exactly as given and stored under "ID".
     */
    public JSONObject buildIdJson(String distributorId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID",
                    DialogHelper.encryptForRequest(distributorId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // Building a JSON object with EditText values from parameters
    public JSONObject buildLoginJson(String enteredUsername,
                                      String enteredPassword) {
        // Each value is encrypted separately. If encryption fails, the error is printed and the
        // returned object may lack one or both keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sUserName",
                    DialogHelper.encryptForRequest(enteredUsername));
            jsonObject.put("sPassword",
                    DialogHelper.encryptForRequest(enteredPassword));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Uses the same encryption as login, stored under the keys uname and email.
     */
    private JSONObject buildUserEmailJson(String username, String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uname", DialogHelper.encryptForRequest(username));
            jsonObject.put("email", DialogHelper.encryptForRequest(email));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @SuppressWarnings("unused")
    private void markSessionActive() {

        // Sets both stored flags to true, the opposite of onResume, which sets both to false.
        AppPreferences ch = new AppPreferences(this);
        ch.setUserHint(true);
        ch.setBoolFlag(true);
    }

    // Reset all input fields of the form
    private void clearFields() {
        usernameInput.setText("");
        passwordInput.setText("");
        // Remember-user goes back to checked, its default in onCreate, and show-password goes back
        // to unchecked.
        rememberUserCheck.setChecked(true);
        showPasswordCheck.setChecked(false);
    }

    // Exposes clearFields to other classes.
    public static void resetFieldsFor(LoginActivity activity) {
        activity.clearFields();
    }

    // Exposes markSessionActive to other classes.
    public static void markSessionActiveFor(LoginActivity activity) {
        activity.markSessionActive();
    }

    // Exposes buildUserEmailJson to other classes.
    public static JSONObject buildUserEmailFor(LoginActivity activity, String username, String email) {
        return activity.buildUserEmailJson(username, email);
    }

    public void proceedToHome() {
        // An unauthorised user only gets a toast. Nothing is stored and this screen stays open.
        if (isAuthorized == true) {

            // Session
            AppPreferences sessionManager = new AppPreferences(this);

            // The session is written only when getUserInfo returns exactly this marker string.
            // Otherwise the stored session is left as it is.
            if (sessionManager.getUserInfo().equals("######")) {

                {

                    // When a first name is present, the full profile is saved. Without one, the
                    // language, names and dealer code are saved as empty strings, but the user,
                    // role and country ids are still kept.
                    if (firstName != null && !firstName.equals("")) {

                        sessionManager.saveUserSession(userId,
                                languageId, String.valueOf(roleId),
                                String.valueOf(countryId), firstName,
                                lastName, dealerCode);

                    } else {

                        sessionManager.saveUserSession(userId,
                                "", String.valueOf(roleId),
                                String.valueOf(countryId), "", "", "");
                    }

                }

            }

            // Both branches store savedGcmId, so an empty id is stored as empty.
            if (savedGcmId.equals("")) {
                savedGcmId = "";

                this.sessionManager.setGcmId((savedGcmId));
            } else {

                this.sessionManager.setGcmId((savedGcmId));
            }

            // Clears the bool flag before leaving, the same value onResume sets.
            sessionManager.setBoolFlag(false);

            Intent homeIntent = new Intent(this, HomeActivity.class);
            // Send the User ID to new Activity.
            homeIntent.putExtra("UserID", userId);
            // RoleId and CountryId are put as ints, while the other extras are strings.
            homeIntent.putExtra("lngid", languageId);
            homeIntent.putExtra("RoleId", roleId);
            homeIntent.putExtra("CountryId", countryId);
            homeIntent.putExtra("Fname", firstName);
            homeIntent.putExtra("Lname", lastName);
            homeIntent.putExtra("dealerCode", dealerCode);

            // CLEAR_TOP removes any activities above an existing HomeActivity in the task.
            // finish() then removes this screen, so Back from home does not return to the login
            // form.
            homeIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            LoginActivity.this.finish();
        } else {

            Toast.makeText(this, "You Are Not Authorized To Login",
                    Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(ApiResponse response, final int requestId) {
        // The loading dialog is dismissed on the calling thread first. LoginResultHandler then
        // runs on the main thread through uiHandler, with the request id and the reply.
        DialogHelper.dismissLoading();
        uiHandler.post(new LoginResultHandler(this, requestId, response));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and then the bool flag is set to true.
        super.onBackPressed();
        AppPreferences ch = new AppPreferences(this);
        ch.setBoolFlag(true);
    }

    /**
     * Sign in the user, or clear the form.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both fields are read at tap time. Request id 32 goes with the call and comes back
            // through onResponse.
            case R.id.loginButton: {
                DialogHelper.showLoading(this, "");
                ApiClient.post(
                        AppConstants.serviceUrl
                                + "ValidateUser",
                        buildLoginJson(usernameInput
                                .getText().toString(),
                                passwordInput
                                        .getText()
                                        .toString()),
                        LoginActivity.this, 32);
            }
            // This break stops a login tap from falling through to clearFields.
            break;

            case R.id.clearButton: {
                clearFields();
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the chosen locale after a configuration change so resources keep that
        // language. With no chosen locale, the new configuration is used as given.
        if (appLocale != null) {
            newConfig.locale = appLocale;
            Locale.setDefault(appLocale);
            getBaseContext().getResources().updateConfiguration(newConfig,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Method that is called automatically when starting an Activity. It sets up
     * the UI, and initializes objects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle extras = this.getIntent().getExtras();

        sessionManager = new AppPreferences(this);
        brandName = AppConstants.appName;

        // Loading extra parameters passed from external callers

        if (extras != null) {
            // The dealer code is read from the extra "dealorCode" and later sent to HomeActivity
            // as "dealerCode". With no extras, all three of these fields stay null.
            dealerCode = extras.getString("dealorCode");
            this.firstName = extras.getString("Fname");
            this.lastName = extras.getString("Lname");
        }
        setContentView(R.layout.login);

        titleButton = (Button) findViewById(R.id.bottomButton);
        leftLogo = (ImageView) findViewById(R.id.bottomLeftLogo);
        rightLogo = (ImageView) findViewById(R.id.bottomRightLogo);

        DialogHelper.checkLicenseExpiry(this, this);

        // Reset shared config values
        AppConfig brandinf = AppConfig.getInstance();
        // Resets the selection held in the shared AppConfig instance to an empty name, index 0 and
        // id 0 on every creation.
        brandinf.selectedName = "";
        brandinf.selectedIndex = 0;
        brandinf.selectedId = 0;


        // Capturing devices current language
        localeLanguage =java.util.Locale.getDefault().getDisplayLanguage();

        if (localeLanguage.equals("italiano")) {
            localeLanguage = "Italian";
        } else if (localeLanguage.equals("français")) {
            localeLanguage = "French";
        } else if (localeLanguage.equals("Ελληνικά")) {
            localeLanguage = "Greek";
        } else if (localeLanguage.equals("español")) {
            localeLanguage = "Spanish";
        }

        // Binding the inputs, filling them and setting the listeners happen only when a network is
        // available. Offline, only the no-internet dialog is shown and the input fields stay null.
        if (DialogHelper.isNetworkAvailable(this)) {
            // Any exception from reading the preference or from registering is swallowed, so the
            // rest of the form is still set up.
            try {
                // Getting GCMID from preferences
                if (savedGcmId.equals("")) {
                    // A stored id is used when one exists. A new registration starts only when the
                    // preference also gives an empty id, and RegistrationIdCallback receives the
                    // result.
                    savedGcmId = sessionManager.getGcmId();
                    // Registering for a new GCMID
                    if (savedGcmId.equals("")) {

                        languageDialog = new GcmClientManager(this,
                                DialogHelper.senderId);
                        languageDialog
                                .register(new RegistrationIdCallback(
                                        this));
                    }
                }
            } catch (Exception e) {

            }

            // Initialise data structures.
            usernameInput = (EditText) findViewById(R.id.userId);
            passwordInput = (EditText) findViewById(R.id.password);
            rememberUserCheck = (CheckBox) findViewById(R.id.domain_select);
            showPasswordCheck = (CheckBox) findViewById(R.id.showPassword_select);

            // Loading default Language
            defaultLanguage = getResources()
                    .getString(R.string.Default_Language);

            // Remember-user starts checked on every launch.
            rememberUserCheck.setChecked(true);

            // The brand name from AppConstants picks the left and right logo drawables. One brand
            // also changes the title button's text, and an unknown name keeps the layout's
            // defaults.
            if (brandName.equals("Northwind")) {
                leftLogo.setBackgroundResource(R.drawable.logo);
                rightLogo.setBackgroundResource(R.drawable.northwind_logo);

            } else if (brandName.equals("Northwind Trucks")) {
                leftLogo.setBackgroundResource(R.drawable.logo);
                rightLogo.setBackgroundResource(R.drawable.northwind_trucks_logo);

            } else if (brandName.equals("NorthwindUSA")) {
                leftLogo.setBackgroundResource(R.drawable.logo);
                rightLogo.setBackgroundResource(R.drawable.northwind_usa_logo);
                titleButton.setText("Northwind USA Parts Catalog");
            } else if (brandName.equals("Southbrook")) {
                leftLogo.setBackgroundResource(R.drawable.southbrook_logo);
                rightLogo.setBackgroundResource(R.drawable.southbrook_catalog_logo);
            } else if (brandName.equals("Eastvale")) {
                leftLogo.setBackgroundResource(R.drawable.eastvale_logo_small);
                rightLogo.setBackgroundResource(R.drawable.eastvale_service_center);
            } else if (brandName.equals("Northwind Farm")) {
                leftLogo.setBackgroundResource(R.drawable.logo);
                rightLogo.setBackgroundResource(R.drawable.northwind_farm_equipment);

            } else if (brandName.equals("DEMO")) {
                leftLogo.setBackgroundResource(R.drawable.demo_logo_small);
                rightLogo.setBackgroundResource(R.drawable.demo_logo);
            }

            // When languageState is "0", the Default_Language string is added. Any other value
            // adds the device language name worked out above. Each onCreate adds one entry.
            if(languageState.equals("0")){
                languageList.add(defaultLanguage);
            }else{
                languageList.add(localeLanguage);
            }

            // Creating new SharedPreferences
            SharedPreferences loginPrefs = getSharedPreferences("epclogin",
                    MODE_PRIVATE);

            // The username and password are stored Base64 encoded and decoded as UTF-8 text. If
            // decoding throws, the error is printed, and any field set before the failure keeps
            // its value.
            try {
                String usernameStr = loginPrefs.getString("username", "");
                byte[] userData = Base64.decode(usernameStr, Base64.DEFAULT);
                String savedUsername = new String(userData, "UTF-8");
                String passwordStr = loginPrefs.getString("password", "");
                byte[] passData = Base64.decode(passwordStr, Base64.DEFAULT);
                String savedPassword = new String(passData, "UTF-8");
                usernameInput.setText(savedUsername);
                passwordInput.setText(savedPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Catch tap on input field before calling keyboard
            usernameInput
                    .setOnTouchListener(new UsernameTouchListener(this));

            // Catch tap on input field before calling keyboard
            passwordInput
                    .setOnTouchListener(new PasswordTouchListener(this));

            // Sets the callback that will be called if the user taps
            // the "Sign In" button.
            loginButton = (Button) findViewById(R.id.loginButton);
            // The sign-in button uses LoginClickListener, not this activity's onClick.
            loginButton.setOnClickListener(new LoginClickListener(this));

            // Setting Callback for clearing user input
            clearButton = (Button) findViewById(R.id.clearButton);
            clearButton
                    .setOnClickListener(new SecondaryLoginClickListener(this));

            // Setting Call back for retrieving forgotten password
            extraButton = (Button) findViewById(R.id.extraButton);
            extraButton
                    .setOnClickListener(new ForgotPasswordClickListener(this));
            showPasswordCheck
                    .setOnCheckedChangeListener(new PasswordVisibilityListener(
                            this));


        } else {


            DialogHelper.showNoInternetDialog(this);
        }
    }

    /**
     * Method that is called automatically everytime an Activity gains focus,
     * and if it has been paused. It resets the stored session flags.
     */
    @Override
    protected void onResume() {
        // Every resume sets both stored flags to false, undoing markSessionActive and
        // onBackPressed.
        super.onResume();
        AppPreferences ch = new AppPreferences(this);
        ch.setUserHint(false);
        ch.setBoolFlag(false);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only a loss of focus schedules the runnable, 250 ms later. Each loss posts it again, and
        // nothing here removes it.
        if (!hasFocus) {
            // Posting with a short delay
            delayHandler.postDelayed(openfocusRunnable, 250);

        }
    }
}
