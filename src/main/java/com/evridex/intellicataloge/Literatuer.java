/*
 * Runs the literature search screen. onCreate binds the views, fills two spinners with sort and
 * filter labels from resources, and takes the user id from the launching intent. performSearch
 * adds % wildcards to the typed text according to matchMode and posts it to the LiteratureList
 * service, and loadModelDetails posts an id to GetMapModelsDetails. Replies arrive in onResponse
 * and are passed to LiteratuerResultHandler on the UI thread. sortItems and performReset then
 * reorder or empty the children of itemStore and rebind resultList through a new DocumentAdapter.
 */
package com.evridex.intellicataloge;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CatalogItem2;
import unnamed.DocumentAdapter;
import unnamed.LiteratuerResultHandler;
import unnamed.LiteratuerSelectionListener;
import unnamed.LiteratuerSpinnerListener;
import unnamed.OnApiResponseListener;
import unnamed.ApiResponse;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.StringListAdapter;
import unnamed.DialogHelper;

public class Literatuer extends BaseActivity implements
	OnApiResponseListener{
	
	
	// UI references.
	EditText searchInput;
	Button searchButton,resetButton;
		
	public TextView itemCountView;

	public ListView resultList;
	
	public String userId = null;
	
	public  String selectedName="";
	
	String[] sortLabels, filterLabels;
	public Spinner sortSpinner;
	Spinner filterSpinner;
	
	public boolean isLoaded;
	
	
	public ArrayList<String> sortOptions, filterOptions;
	
	public LinearLayout filterLayout;
	LinearLayout backgroundLayout;
	public  CatalogItem2 itemStore;
	
	public  String matchMode;
	/**
	 * The activity is created on the main thread, so this no-argument Handler binds to the main
	 * looper, and the result handlers posted to it can touch views.
	 */
	Handler uiHandler = new Handler();
	
   public static String lastQuery ="";
	
	/**
	 * Method that creates Activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
					
	super.onCreate(savedInstanceState);		
    setContentView(R.layout.literatuer);
	
	resultList = (ListView)findViewById(R.id.list);
	
    searchInput =  (EditText) findViewById(R.id.filter_term);
	searchButton = (Button) findViewById(R.id.search_button);
    resetButton = (Button) findViewById(R.id.reset_button);        
    itemCountView= (TextView)findViewById(R.id.item_count);
    filterLayout= (LinearLayout)findViewById(R.id.linearLayout2);
        
   filterSpinner = (Spinner)findViewById(R.id.filter_spinner);
	sortSpinner = (Spinner) findViewById(R.id.sort_spinner);
	
	// The sort spinner and the filter row start out not clickable, and performReset puts them back
	// into this state.
	sortSpinner.setClickable(false);
	sortSpinner.setSelected(false);
	
	filterLayout.setClickable(false);
	filterLayout.setSelected(false);
	
	// Loading User ID from Bundle 
	
	Bundle catalogUserExtra = this.getIntent().getExtras();
    if (catalogUserExtra != null) {
		userId = catalogUserExtra.getString("UserID");
		// When extras exist, the id is also written to BaseActivity's static userId. Without
		// extras, userId stays null.
		BaseActivity.userId = this.userId;
    }
    
    backgroundLayout = (LinearLayout)findViewById(R.id.result_layout);
  
    
    //Loading values in array
    
    sortLabels = getResources().getStringArray(R.array.literature_sort_options);

    filterLabels = getResources().getStringArray(R.array.literature_filter_options);

    
	//Setting values in dropdown.
	
	sortOptions = new ArrayList<String>(Arrays.asList(sortLabels));
	
	// Both label arrays are copied into ArrayLists because Arrays.asList alone returns a
	// fixed-size list.
	filterOptions = new ArrayList<String>(Arrays.asList(filterLabels));
	
	StringListAdapter s=  new StringListAdapter(this,sortOptions);
	
	s.setDropDownViewResource
    (android.R.layout.simple_spinner_dropdown_item);
	
	sortSpinner.setPrompt("Sort By");
	sortSpinner.setAdapter(s);

	StringListAdapter f =  new StringListAdapter(this,filterOptions);
	
	 
	f.setDropDownViewResource
    (android.R.layout.simple_spinner_dropdown_item);
	
    filterSpinner.setPrompt("Filter");
	filterSpinner.setAdapter(f);

	
	// The filter spinner and the sort spinner each get their own listener object, and each
	// listener holds this activity.
	filterSpinner.setOnItemSelectedListener(new LiteratuerSpinnerListener(this));
	sortSpinner.setOnItemSelectedListener(new LiteratuerSelectionListener(this));
    
	}
	
	
	
	  /**
	   * Tapping the sort row opens the spinner's drop-down, as if the spinner itself had been
	   * tapped.
	   */
	  public void perfromSortByLayOut(View v)
	   {
		   
		   sortSpinner.performClick();
	   }
   
	public void filterLayOutClick (View v)
	{
		filterSpinner.performClick();
	}
	
	
/**
 * matchMode picks the pattern: "pump" becomes "pump%" for Begins With, "%pump" for Ends With and
 * "%pump%" for Contains. Any other mode sends the text unchanged. matchMode must be non-null
 * before this call. ID, assid and parentnode are always sent as 0.
 */
public  JSONObject buildSearchPayload(String query) {
		JSONObject payload = new JSONObject();
		if (matchMode.equals("Begins With")) {
			query = query + "%";
		} else if (matchMode.equals("Ends With")) {
			query = "%" + query;
		} else if (matchMode.equals("Contains")) {
			query = "%" + query + "%";
		}
		try {
			payload.put("ID", 0);
			payload.put("assid", 0);
			payload.put("description", query);
			payload.put("parentnode", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload;
	}


	

/**
 * Performs a search with the current text value in the text field, or shows
 * an error message if the text field is empty.
 * 	@param v
 */
	public void performSearch(View v) {
		String q = searchInput.getEditableText().toString();
		// Only exactly empty text is rejected, so text made only of spaces is still sent.
		if (q.equals("")) {
			Toast.makeText(this,"Please Enter The Value !", Toast.LENGTH_SHORT).show();
		} else {
			DialogHelper.showLoading(this, "");

				// Request id 5 goes with this call, and onResponse forwards the id it receives to
				// LiteratuerResultHandler.
				ApiClient.post(
						AppConstants.serviceUrl
								+ "LiteratureList",
						buildSearchPayload(q), this,
						5);
		}
	}

	@Override
	public void onResponse(ApiResponse response, int requestId) {
		// The reply is not handled here but posted to uiHandler, so the result handler runs on the
		// main thread.
		uiHandler.post(new LiteratuerResultHandler(this,response,requestId));
	}
	
	

	
	public  void sortItems(String criteria) {
		  
		// itemStore must be set before sorting. Collections.sort reorders the list that
		// getChildren returns, in place.
		ArrayList<CatalogItem2> children = itemStore.getChildren();
		
		try {
			// Criteria match by exact text. An unknown value skips sorting, but the list is still
			// rebound below.
			if (criteria.equals("Description")) {
				Collections.sort(children, CatalogItem2.byName);
			} 
			
			else if(criteria.equals("Size Ascending"))
			{
		        	Collections.sort(children, CatalogItem2.byQuantityAscending);
			}
			
			
	
			else if(criteria.equals("Size Descending"))
				{
			        	Collections.sort(children, CatalogItem2.byQuantityDescending);
				}
			
			
			else if(criteria.equals("Date Ascending"))
			{
		        	Collections.sort(children, CatalogItem2.byDateAscending);
			}
			
			
	
			else if(criteria.equals("Date Descending"))
				{
			        	Collections.sort(children, CatalogItem2.byDateDescending);
				}

			DocumentAdapter adapter = new DocumentAdapter(this, children);
			    resultList.setAdapter(adapter);
			
			// An empty result leaves the count label's visibility unchanged. With 3 children the
			// label reads "( 3 items )".
			if (children.size() > 0) {
				itemCountView.setText("( " + String.valueOf(children.size()) + " items )");
				itemCountView.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			// Any failure while sorting or binding is printed and goes no further.
			e.printStackTrace();
		}
	}
	
	
	
	

	public void performReset (View v)
	{
		searchInput.setText("");
		
		filterSpinner.setSelection(0);
		sortSpinner.setSelection(0);
		
		
		ArrayList<CatalogItem2> children;
		
		// With no loaded store, an empty list is used so the adapter still gets a list.
		if (itemStore != null) 
		{
			children = itemStore.getChildren();
		}
		 
		else 
		{
		 children = new ArrayList<CatalogItem2>();
		}
		
		sortSpinner.setClickable(false);
		sortSpinner.setSelected(false);
		itemCountView.setVisibility(View.GONE);
		
		filterLayout.setClickable(false);
		filterLayout.setSelected(false);
		
		// The list is emptied in place before it is bound, so resultList shows no rows after a
		// reset.
		children.clear();
		
		backgroundLayout.setBackgroundColor(Color.WHITE);
		
		DocumentAdapter adapter = new DocumentAdapter(this, children);
					
		resultList.setAdapter(adapter);
	}


	
	
	/**
	 * selectedName is stored before the request (id 6) is posted, so it is already set when the
	 * reply is handled.
	 */
	public  void loadModelDetails(int modelId, String selectedItemName) {
		selectedName = selectedItemName;
		DialogHelper.showLoading(this, "");
		ApiClient.post(AppConstants.serviceUrl + "GetMapModelsDetails",
				buildIdPayload(modelId), this, 6);
	}
	
	/**
	 * Only the id is sent, and it is not encrypted, unlike the login and order payloads that go
	 * through encryptForRequest.
	 */
	public  JSONObject buildIdPayload(int modelId) {
		JSONObject payload = new JSONObject();
		try {
			payload.put("ID", modelId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload;
	}
	

	
	
}
