/*
 * Runs a price lookup screen where the user types or scans a part number, gets suggestions, and
 * asks the server for its price. onCreate hands typing to PriceCheckTextWatcher and suggestion
 * picks to PriceCheckItemClickListener. requestAutoComplete posts with index 91 and perfromGo
 * posts with index 89, both with this activity as listener. onResponse passes each reply to
 * PriceCheckResponseRunnable on the Handler. Scanning starts ZBarScannerActivity, and
 * onActivityResult writes its result into the part number field.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.utility.scanner.ZBarScannerActivity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.OnApiResponseListener;
import unnamed.PriceCheckItemClickListener;
import unnamed.PriceCheckResponseRunnable;
import unnamed.PriceCheckTextWatcher;

public class PriceCheck extends BaseActivity implements OnApiResponseListener {

	public AutoCompleteTextView partNoInput;

	public LinearLayout scannerLayout;

    public TextView nameText;
    public TextView stockText;
    public TextView priceText;

    TextView statusText;

    public ListView resultList;

    /**
     * Stays empty when the screen opens without extras, and is then encrypted as it is into both
     * requests.
     */
    String userId = "";

    Handler handler = new Handler();

    String partNo = "";

    /**
     * Quantity, part number, country and user id are encrypted, while hfOrderType goes as the
     * string "0" and otype as the number 0. Only JSONException is caught, and the partly filled
     * object is returned if a put fails.
     */
    private JSONObject buildPartPriceJson(String partNo, String userId) {
        JSONObject object = new JSONObject();
		try {
            object.put("Qty",
					DialogHelper.encryptForRequest("1"));
            object.put(
					"PartNo",
					DialogHelper.encryptForRequest(partNo));
            object.put(
					"CountryID",
					DialogHelper.encryptForRequest(String
							.valueOf(AppConfig.getInstance().countryId)));

			object.put("hfOrderType", "0");
			object.put("otype", 0);

            object.put("userid",
					DialogHelper.encryptForRequest(userId));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
    }

    /**
     * Search text, vehicle and model are sent unencrypted, with vehicle and model fixed at "-1";
     * only user and country id are encrypted. StartDate comes from the deprecated
     * Date.toGMTString, so it is a GMT timestamp rather than the dd-MMM-yyyy form.
     */
    private JSONObject buildAutoCompleteJson(String filterKey) {
		JSONObject request = new JSONObject();
		try {
			request.put(
					"UserID",
					DialogHelper.encryptForRequest(userId));
			request.put("LngId", languageCode);
			request.put("StartDate", new Date().toGMTString());
			request.put("searchvalue", filterKey);
			
			request.put("vehicle", "-1");
			request.put("model", "-1");
			request.put(
					"countryid",
					DialogHelper.encryptForRequest(String
							.valueOf(AppConfig.getInstance().countryId)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	

	@Override
	public void onResponse(ApiResponse pData, final int responseRequestIndex) {

		// The handler was built on the main thread, so PriceCheckResponseRunnable and its view
		// changes run there.
		handler.post(new PriceCheckResponseRunnable(this, pData, responseRequestIndex));

		
	}
	

	public void requestAutoComplete(String filterKey) {
		// Posts with this activity as listener and 91 as the request index, an index distinct from
		// the price request's 89.
		String url = AppConstants.serviceUrl + "AutoCompletePartNo";
		ApiClient.post(url, buildAutoCompleteJson(filterKey), this, 91);
	}

	// return true if camera available
	public boolean hasCamera() {
		// PackageManager.FEATURE_CAMERA refers to a back-facing camera, so a device with only a
		// front camera gets the error toast.
		return getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
	}

	public void showCustomToast() {
		// Builds a long toast from the custom_toast layout showing the errorcamera string, centred
		// vertically.
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.custom_toast_layout_id));

		TextView text = (TextView) layout
				.findViewById(R.id.text);
		text.setText(getResources().getString(R.string.errorcamera));

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	public void launchBarAndQRCodeScanner(View v) {
        boolean isCamera = hasCamera();

        if (isCamera) {
            // Clearing the field first lets onActivityResult fill it, because that method only
            // writes a scan into an empty field.
            partNoInput.setText(""); // erase earlier scan

            //Change view
            partNoInput.setTextSize((float) 13.0);

            Intent intent = new Intent(this, ZBarScannerActivity.class);
            // Request code 0 is one of the two codes onActivityResult handles.
            startActivityForResult(intent, 0);
        } else {
            showCustomToast();
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String errorMsg = "";

        // Codes 0 and 1 share one path and all other codes are ignored. On success the SCAN_RESULT
        // extra fills the field only if it is still empty, so text typed in the meantime is kept.
        // A cancel that carries data shows ERROR_INFO as a short toast when it is non-empty, and a
        // cancel without data does nothing.
        switch (requestCode) {
            case 0:
            case 1:
                if (resultCode == RESULT_OK) {

                    if (partNoInput.getText().toString().isEmpty())
                        //only set text if empty
                        partNoInput.setText(data.getStringExtra("SCAN_RESULT"));
                } else if (resultCode == RESULT_CANCELED && data != null) {

                    errorMsg = data.getStringExtra("ERROR_INFO");
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_check);
        resultList = (ListView) findViewById(R.id.listviewForPriceList);
        partNoInput = (AutoCompleteTextView) findViewById(R.id.textViewPartNo);
        priceText = (TextView) findViewById(R.id.priceText);
        statusText = (TextView) findViewById(R.id.partNoStatusText);
        nameText = (TextView) findViewById(R.id.partNameText);
        stockText = (TextView) findViewById(R.id.partFirstStock);
        scannerLayout = (LinearLayout) findViewById(R.id.scannerLayout);
        // Suggestions open after a single typed character.
        partNoInput.setThreshold(1);

        Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
            userId = bundle.getString("UserID");
		}

        partNoInput.addTextChangedListener(new PriceCheckTextWatcher(this));

        partNoInput.setOnItemClickListener(new PriceCheckItemClickListener
                (this));
    }

	public void perfromGo(View v) {
        // Only an empty field stops the request, with a toast; a field holding only spaces is
        // still sent.
        partNo = partNoInput.getEditableText().toString();
        // check for empty part no
        if (partNo == null || partNo.equals("")) {
            Toast.makeText(this, "Please Enter The Part Number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog is shown before the price request is posted to PartPriceAll with
        // index 89.
        DialogHelper.showLoading(this, "");
        String url = AppConstants.serviceUrl + "PartPriceAll";
        // prepare json request
        JSONObject request = buildPartPriceJson(partNo, userId);
        ApiClient.post(url, request, this, 89);
    }

}
