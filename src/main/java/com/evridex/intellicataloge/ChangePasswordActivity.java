/*
 * Collects the old password, the new one and its confirmation in three fields.
 * PasswordSubmitListener and PasswordClearListener handle the two buttons. createPasswordJson lets
 * outside helpers build the request body from the private buildPasswordJson. Each reply closes the
 * loading dialog and is posted to PasswordChangeResponseHandler along with its request code.
 * Touching a field makes it focusable in touch mode without consuming the touch.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;

import unnamed.HitBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PasswordSubmitListener;
import unnamed.PasswordClearListener;
import unnamed.PasswordChangeResponseHandler;
import unnamed.TrackerType;
import unnamed.LoadingDialog;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.DialogHelper;

public class ChangePasswordActivity extends BaseActivity implements
        View.OnTouchListener, OnApiResponseListener {

    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    /**
     * Public so the submit and clear listeners can store and read the entered values.
     */
    public String currentPassword;
    public String newPassword;
    public String confirmPassword;
    /**
     * Read from the "UserID" extra; it stays null when the activity starts without extras.
     */
    String userId;

    LoadingDialog loader = new LoadingDialog();
    String lngId = "1";

    /**
     * Static bridge to the private builder, for helper classes that hold only the activity.
     */
    public static JSONObject createPasswordJson(final ChangePasswordActivity activity, final String oldPassword, final String newPassword, final String confirmPassword) {
        return activity.buildPasswordJson(oldPassword, newPassword, confirmPassword);
    }

    /**
     * Each of the four values, the user id included, passes through
     * DialogHelper.encryptForRequest. If any put throws, the stack trace is printed and the object
     * keeps only the keys put before the failure.
     */
    private JSONObject buildPasswordJson(final String oldPassword, final String newPassword, final String confirmPassword) {
    	JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("userid", DialogHelper.encryptForRequest(userId));
			requestJson.put("Oldpass",DialogHelper.encryptForRequest(oldPassword));
			requestJson.put("Newpass", DialogHelper.encryptForRequest(newPassword));
			requestJson.put("Confpass", DialogHelper.encryptForRequest(confirmPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestJson;
	}
    
    Handler handler = new Handler();
    
    @Override
	public void onResponse(final ApiResponse response, final int requestId) {
    	DialogHelper.dismissLoading();
        // The helper's arguments come in the order activity, request code, response.
        this.handler.post(new PasswordChangeResponseHandler(this, requestId,response));
    }

    
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        this.setRequestedOrientation((int)1);

		setContentView(R.layout.main_change_password_activity);
       
        DialogHelper.checkLicenseExpiry((Context)this, (Activity)this);
       
        Bundle extras =getIntent().getExtras();
        if (extras != null) {
        	userId = (String)extras.getString("UserID");
			lngId=(String) extras.get("lngid");
			// A missing language id falls back to "1".
			if(lngId == null) {
				lngId="1";
			}
	    }
 	
        this.oldPasswordField = (EditText)this.findViewById(R.id.oldPassword1);
        this.newPasswordField = (EditText)this.findViewById(R.id.nPassword1);
        this.confirmPasswordField = (EditText)this.findViewById(R.id.cPassword1);
        
        final Button submitButton = (Button)this.findViewById(R.id.submitButton12);
        final Button clearButton = (Button)this.findViewById(R.id.clearButton123);
        
        // The three fields share onTouch, which tells them apart by view id.
        this.oldPasswordField.setOnTouchListener((View.OnTouchListener)this);
        this.newPasswordField.setOnTouchListener((View.OnTouchListener)this);
        this.confirmPasswordField.setOnTouchListener((View.OnTouchListener)this);
        
        submitButton.setOnClickListener(new PasswordSubmitListener(this));
        clearButton.setOnClickListener(new PasswordClearListener(this));
    }
    
    @Override
	protected void onStart()
	{
	    super.onStart();
	        
	    AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
	    tracker.setScreenName("ChangePasswordActivity");
	    tracker.send( new HitBuilder().build());
	}
    
    
	@Override
	public boolean onTouch(final View v, final MotionEvent motionEvent) {
		switch (v.getId()) {
		case R.id.oldPassword1:
			this.oldPasswordField.setFocusableInTouchMode(true);
			break;
		case R.id.nPassword1:
			this.newPasswordField.setFocusableInTouchMode(true);
			break;
		case R.id.cPassword1:
			this.confirmPasswordField.setFocusableInTouchMode(true);
			break;
		default:
			break;
		}
		// Returns false so the EditText still gets the touch and can take focus and show the
		// keyboard.
		return false;

	}

}
