/*
 * Shows the header of one part-return request from the Intent extras and fetches its child rows
 * from the server. onCreate fills in the request number, dates, invoice number and both statuses.
 * It then opens a loading dialog and sends GetPartReturnChildDataList with the encrypted return id
 * under request code 14. onResponse closes the dialog and hands the reply to
 * ParsReturnDetailsUpdater on the UI thread, and performRequestdetils opens
 * PartReturnRequestDetails with whatever partReturnChildren holds at that moment.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.OnApiResponseListener;
import unnamed.ParsReturnDetailsUpdater;
import unnamed.RequestItem;

public class ParsReturnDetails extends BaseActivity implements OnApiResponseListener {
	/**
	 * Return id from the extras, sent as ID in the child-data request; it is 0 when the extra is
	 * absent.
	 */
	int partReturnId;
	public TextView installerCodeText;
	public TextView installationDateText;
	public TextView returnReasonText;
	public TextView returnContactText;
	String requestNo;
	String requestDate;
	String invoiceDate;
	String invoiceNo;
	String status;
	String roStatus;
	public LinearLayout partReturnItemsLayout;
	public ArrayList<RequestItem> partReturnChildren;
	
	TextView requestNoText;
	TextView requestDateText;
	TextView invoiceNoText;
	TextView invoiceDateText;
	TextView statusText;
	TextView partReturnStatusText;
	Handler uiHandler= new Handler();
	
	 @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    
	   
	    setContentView(R.layout.activity_parsreturn_details);
	    requestNoText=(TextView)findViewById(R.id.textrequestnumber);
	    invoiceNoText=(TextView)findViewById(R.id.textinvoecenumber);
	    requestDateText=(TextView)findViewById(R.id.textrequestdate);
	    invoiceDateText=(TextView)findViewById(R.id.textinvoecedate);
	    statusText=(TextView)findViewById(R.id.textstatus);
	    
	    partReturnStatusText=(TextView)findViewById(R.id.textpartretunstatus);
	    
	    
	    returnContactText=(TextView)findViewById(R.id.textreturncotact);
	    returnReasonText=(TextView)findViewById(R.id.textreturnreason);
	    installationDateText=(TextView)findViewById(R.id.textinstallationdate);
	    installerCodeText=(TextView)findViewById(R.id.textinstallercode);
	    
	    partReturnItemsLayout=(LinearLayout)findViewById(R.id.linearlayouttotalreturnedparts);
	    
	    

	    final Bundle extras=getIntent().getExtras();

	    if(extras!=null)
	    {
	      partReturnId= extras.getInt("id");
	      requestNo=extras.getString("RequestNo");
	      userId= extras.getString("UserID");
	      requestDate=extras.getString("RequestDate");
	      invoiceDate=extras.getString("InviceDate");
	      invoiceNo=extras.getString("InviceNo");
	      status=extras.getString("Status");
	      roStatus=extras.getString("RO Status");
	      
	      
	     // start the api call to get the child metadatas
	      
	      requestNoText.setText(requestNo);
	      // Both dates are split on spaces and only the first token is shown, which drops any time
	      // part; a missing RequestDate or InviceDate extra makes split throw a
	      // NullPointerException.
	      String[] date1=requestDate.split(" ");
	      String[] date2=invoiceDate.split(" ");
	      
	      requestDateText.setText(date1[0]);
	      invoiceDateText.setText(date2[0]);
	      invoiceNoText.setText(invoiceNo);
	     statusText.setText(status);
	      partReturnStatusText.setText(roStatus);
	      
	      
	  // call the api
	      DialogHelper.showLoading(this,"");    
	 	 ApiClient.sendRequest(AppConstants.serviceUrl+"GetPartReturnChildDataList", buildRequestParams(), this, 14);
	      
	      
	    }
	    else
	    {
	    	// With no extras, no request is sent; a short toast is shown and the activity closes.
	    	Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
	       finish();
	       
	      
	    }
	    

	 
	  }

	 
	
	/**
	 * Method to handle child data response
	 */
	@Override
	public void onResponse(ApiResponse response, int requestCode)
	{
		DialogHelper.dismissLoading();
		uiHandler.post(new ParsReturnDetailsUpdater(this, response, requestCode));
	}
	
	/**
	 * Method to build child data request parameters
	 */
	public JSONObject buildRequestParams()
	{
		JSONObject json = new JSONObject();
		try
		{
			// The numeric id is made into a string before encryption; on a JSONException the error
			// is printed and the object is returned without an ID.
			json.put("ID", DialogHelper.encryptForRequest(String.valueOf(partReturnId)));
			
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		
		return json;
	}

	public void performRequestdetils(View v)
	{
		Intent i=new Intent(this,PartReturnRequestDetails.class);
		// Sends the list exactly as the field holds it at tap time, which is null until something
		// assigns it.
		i.putExtra("Object", partReturnChildren);
		i.putExtra("requestNo", requestNo);
		i.putExtra("UserID", userId);
		startActivity(i);
	}
}
