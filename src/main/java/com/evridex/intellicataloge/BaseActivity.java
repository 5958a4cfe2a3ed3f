/*
 * Base screen for the catalogue app. onCreate reads the user, role and language from the launching
 * intent. It splits the stored module-rights string on '#', and those flags decide which entries
 * the action popup shows and whether the cart badge appears. It also starts a timer that runs
 * PeriodicCheckTask every refreshPeriodMs, launches ActiveColumnTask and wires the title bar's
 * search, home, cart and menu buttons to listener classes. A shake detector is registered in
 * onResume and unregistered in onPause, and onDestroy cancels the timer. Helper methods post JSON
 * to a server, recount the cart badge from the local item database and fetch search suggestions.
 */
package com.evridex.intellicataloge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.AppActivity;
import unnamed.PeriodicCheckTask;
import unnamed.BaseSearchClickListener;
import unnamed.DelayedOrderLauncher;
import unnamed.RecentsActivityChecker;
import unnamed.MenuNavigationListener;
import unnamed.SearchTextWatcher;
import unnamed.OrderClickListener;
import unnamed.HomeClickListener2;
import unnamed.ActionClickListener;
import unnamed.SecondSearchTextWatcher;
import unnamed.ClearTextListener;
import unnamed.SearchOpenListener2;
import unnamed.ActiveColumnTask;
import unnamed.LogoutTask2;
import unnamed.AutoCompleteTask;
import unnamed.ItemDatabase;
import unnamed.AppPreferences;
import unnamed.ShakeDetector;
import unnamed.LoadingDialog;
import unnamed.AppConstants;
import unnamed.AppConfig;
import unnamed.PopupItem;
import unnamed.ActionPopup;
import unnamed.DialogHelper;
import unnamed.CatalogItem;
import unnamed.StringRecord;
import unnamed.XmlParser;

public class BaseActivity extends AppActivity {

	static Integer defaultRoleId;
    /**
     * Module rights split on '#', where a slot equal to "1" enables a feature. onCreate reads slot
     * 0 (main menu, home, orders), 1 (settings), 2 (about), 4 (cart and badge), 5 (recent VINs), 6
     * (region code), 7 (part search), 8 (image capture) and 9 (tabloid report).
     */
    public String [] settingsFlags;
    ProgressDialog progressDialog = null;
   
    public String languageCode = null;

    
    /**
     * Period of PeriodicCheckTask in milliseconds: 1,800,000 ms is 30 minutes. It is read when
     * onCreate schedules the timer, so a change applies only to screens created afterwards.
     */
    public  static int refreshPeriodMs = 1800000;

	/**
	 * Last server alert (AlertMessage reply) and the title and button text its dialog shows.
	 * Static, so every screen sees the latest values.
	 */
	public static String alertMessage = "";
	public static int alertActive = 0;
	public static String alertTitle = "Alert";
	public static String alertButtonText = "OK";
	/**
	 * Membership level of the signed-in user; Home shows the member banner above 0 and the guest
	 * banner otherwise.
	 */
	public static int memberLevel = 0;
	/**
	 * Active-column flag of the current language ("true" or "false"), as ActiveColumnTask stores
	 * it.
	 */
	public String activeStatus;
	public StringRecord activeColumnState = new StringRecord();
	public XmlParser xmlParser = new XmlParser();
	public TextView statusView;
	public AutoCompleteTextView searchInput;
	/** The part number last searched from the title bar's search box. */
	public String partNo;
	public Button clearButton = null; 
	public ImageButton searchButton, optionsButton, homeButton;
	protected TextView badgeView;
	protected TextView badgeButton;
	
	public String appTitle = AppConstants.appName;
	/**
	 * Shared list behind the search box's suggestion adapter; searchSuggestions wraps this same
	 * list object.
	 */
	public ArrayList<String> suggestions = new ArrayList<String>();
	AppPreferences appPreferences;  
	
	/**
	 * The stream is decoded as UTF-8. Any read error makes the method
	 * return null rather than the text read so far.
	 */
	private static String readStream(InputStream is) {
	    String response = null;
	    try {

	        StringBuffer sb = new StringBuffer();
	        int ch;
	        InputStreamReader reader = new InputStreamReader(is, "UTF-8");

	        // Reads one UTF-16 unit at a time until read() returns -1 at end of stream, so each
	        // value fits in a char.
	        while ((ch = reader.read()) != -1) {
	            sb.append((char) ch);
	        }

	        response = sb.toString();

	    } catch (Exception e) {

	    }
	    return response;
	}
	
	/**
	 * Reference to the timer object.
	 */
	public Timer timer;
	/**
	 * Reference to the task.
	 */
	public TimerTask refreshTask;
	  
	public static int counter = 0;
	public static String keyOne;
	public static String keyTwo;
	public static String keyThree;
	/**
	 * roleId and userId are static, and onCreate overwrites them only when the launching intent
	 * has extras, so a screen opened without extras keeps the previous values.
	 */
	public static Integer roleId;
	public String userInfo;
	public static String userId;
	/**
	 * languageId stays null when the intent has no extras and defaults to "1" when extras exist
	 * but lack lngid.
	 */
	public String userName, languageId;
	public PopupItem itemB, itemC, itemD, itemE, itemF, itemG, itemH, itemI, itemJ, itemK,
	itemL, itemM, itemN, itemO, itemP,itemQ, mainItem,farmItem;
	public NodeList nodes = null;
	public LoadingDialog loadingDialog = new LoadingDialog();
	
	public ActionPopup actionPopup;
	public AppConfig appConfig; 
	
	public ArrayList<HashMap<String, String>> recordList = new ArrayList<HashMap<String, String>>();
	public int pendingCount = 0;
	public SensorManager sensorManager;
	public ShakeDetector shakeDetector;
	
	/**
	 * Posts the JSON object as a UTF-8 body with JSON content and accept headers and returns the
	 * response text only for status 200. Any other status or any exception (which is printed)
	 * gives null, as does a read failure inside readStream. The call blocks on the network, so it
	 * must not run on the main thread.
	 */
	public String postJson(String url, JSONObject json) {
		HttpResponse response = null;
		String result = null;
		// defaultHttpClient
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");
			stringEntity.setContentType(new BasicHeader("Content-Type",
					"application/json;charset=UTF-8"));
			httpPost.setHeader("Accept", "application/json;charset=UTF-8");
			httpPost.setHeader("Content-type", "application/json;charset=UTF-8");
			httpPost.setEntity(stringEntity);
			response = httpClient.execute(httpPost);
			StatusLine status = response.getStatusLine();

			if (status.getStatusCode() == 200) {
				InputStream inputStream = response.getEntity().getContent();
				String content = readStream(inputStream);
				result = content;
				inputStream.close();
			} else if (status.getStatusCode() == 400) {
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// A new client is built on each call, so shutting its connection manager here releases
			// its connections whether the request succeeded or threw.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
    
	/*******************************************************************************
	 * Method name : setBadgeCount()* Description : Intializes the badge counter
	 * values and animations* Parameters : boolean val, int number* Return type : none*
	 ******************************************************************************/
	public void setBadgeCount(boolean val, int number) {
        
        // A count of 0 hides the badge but keeps its space (INVISIBLE). Any other count is shown
        // as text and blinks when val is true; for example setBadgeCount(true, 3) shows "3" with a
        // blink.
        if (number == 0) {  
        	badgeView.setVisibility(android.view.View.INVISIBLE);  
        } else {
        	badgeView.setVisibility(android.view.View.VISIBLE);
        	badgeView.setText(String.valueOf(number));
            
        	if (val) {
        		Animation animation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.blink);
        		badgeView.startAnimation(animation);
        	}
                
        }
        // Runs after the count logic so the cart flag wins: unless slot 4 exists and is "1", both
        // badge views become GONE whatever the count. With flags "1#1#1" the badge stays hidden
        // even for a count of 5.
        if (settingsFlags.length > 4 && settingsFlags[4].equals("1")) {
        }else{
        	badgeButton.setVisibility(View.GONE);	
        	badgeView.setVisibility(View.GONE);	
        }
    }
	
	/*******************************************************************************
	 * Method name : updateCartBadge()* Description : Intializes the badge counter
	 * values* Parameters : boolean val* Return type : none*
	 ******************************************************************************/
	public void updateCartBadge(boolean val) {
		// The count is the number of items loadItemsExtended returns for the database's last id,
		// recomputed on every call rather than passed in.
		ItemDatabase itemDb = new ItemDatabase(this, null, null, 1);
		ArrayList<CatalogItem> listItems = itemDb
				.loadItemsExtended(itemDb.getLastId());
		int number = listItems.size();

		if (number == 0) {
			badgeView.setVisibility(android.view.View.INVISIBLE);
		} else {
			badgeView.setVisibility(android.view.View.VISIBLE);
			badgeView.setText(String.valueOf(number));
			if (val) {
				Animation animation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.blink);
				badgeView.startAnimation(animation);
			}
		}
		// Same cart-flag override as in setBadgeCount, applied after the count is shown.
		if (settingsFlags.length > 4 && settingsFlags[4].equals("1")) {
		} else {
			badgeButton.setVisibility(View.GONE);
			badgeView.setVisibility(View.GONE);
		}
	}
	
	/*******************************************************************************
	 * Method name : searchSuggestions()* Description : Gets the search
	 * suggestions* Parameters : String search* Return type : none*
	 ******************************************************************************/
	public void searchSuggestions(String search) {
		// Starts AutoCompleteTask for the typed text and binds an adapter over the shared
		// suggestions list right away, without waiting for the task. With no network only the
		// no-internet dialog is shown and the adapter is left as it was.
		if (DialogHelper.isNetworkAvailable(this)) {
			AutoCompleteTask task = new AutoCompleteTask(this, search);
			task.execute();

			// arrayAdapter
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, suggestions);

			searchInput.setAdapter(adapter);
		} else {
			DialogHelper.showNoInternetDialog(this);
		}
	}
			
			
	/*******************************************************************************
	 * Method name : onCreate()* Description : Main menu activity loads up
	 * everything, sets up the animations* Parameters : Bundle savedInstanceState*
	 * Return type : none*
	 ******************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content is added, and the custom title installed below depends on it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pagetitle);
		// Writes the device-wide screen-off timeout (100000 ms, 100 seconds), not a setting local
		// to this screen.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 100000); 
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			userId = (String) extras.get("UserID");
			roleId = (Integer) extras.get("RoleId");
			languageId = (String) extras.get("lngid");

			// The "1" default applies only when extras exist but lack lngid; with no extras
			// languageId, and so languageCode, stay null.
			if (languageId == null)
				languageId = "1";
		}
		languageCode = languageId;
		
		appConfig = AppConfig.getInstance(); 
		appConfig.moduleRights = new AppPreferences(this).getRightsModule();
		settingsFlags = appConfig.moduleRights.split("#");
		// Stored as text: "true" only when at least seven slots exist and slot 6 is "1", so
		// "1#1#1#1#1#1#1" gives "true" and "1#1" gives "false".
		appConfig.regionCode = String.valueOf(settingsFlags.length > 6 && settingsFlags[6].equals("1"));
		
		// Created on the main thread, so the task, which runs on the Timer's background thread,
		// can post UI work through it.
		final Handler uiHandler = new Handler();
		timer = new Timer();

		refreshTask = new PeriodicCheckTask(this, uiHandler);
		// A delay of 0 runs the first check at once, then once every refreshPeriodMs.
		timer.schedule(refreshTask, 0, refreshPeriodMs);

		new ActiveColumnTask(this).execute();

		// Installs the custom title layout whose feature was requested at the top of onCreate.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.pagetitle);

		ImageView mainMenuLeft = (ImageView) findViewById(R.id.mainMenuLeft);

		searchInput = (AutoCompleteTextView) findViewById(R.id.searchInput);
		statusView = (TextView) findViewById(R.id.statusText);

		clearButton = (Button) findViewById(R.id.clearButton);
		searchButton = (ImageButton) findViewById(R.id.searchButton);
		optionsButton=(ImageButton) findViewById(R.id.optionsButton);
		
		badgeView = (TextView) findViewById(R.id.badgeView);
		badgeView.setTextColor(Color.WHITE);
		badgeButton = (Button) findViewById(R.id.badgeButton);
		homeButton = (ImageButton) findViewById(R.id.homeButton);
	 
		searchInput.clearFocus();

		// Needs badgeView, badgeButton and settingsFlags to be set above, so it cannot move
		// earlier in onCreate.
		updateCartBadge(false);
		clearButton.setVisibility(View.INVISIBLE); 
		searchInput.setVisibility(View.INVISIBLE);
		optionsButton.setVisibility(View.INVISIBLE); 
		
		mainItem = new PopupItem(1, getResources().getString(R.string.main_menu),
				getResources().getDrawable(R.drawable.execute));
		// farmItem is created, and later added, only for one particular app name; for other names
		// it stays null and is never added.
		if(AppConstants.appName.equalsIgnoreCase("Example Agri")) {
			farmItem = new PopupItem(4, getResources().getString(R.string.Farm_Menu),
					getResources().getDrawable(R.drawable.ic_action_farm));
		}
		itemB = new PopupItem(18, getResources().getString(R.string.capture_image),
				getResources().getDrawable(R.drawable.ic_action_photos));
		itemC = new PopupItem(19, getResources().getString(R.string.TabloidRpt),
				getResources().getDrawable(R.drawable.ic_action_paste));
		itemD = new PopupItem(2, getResources().getString(R.string.PartsQuotation),
				getResources().getDrawable(R.drawable.menu_icon_category));
		itemE = new PopupItem(3, getResources().getString(R.string.vtq), getResources()
				.getDrawable(R.drawable.ic_book));
		itemF = new PopupItem(10, getResources().getString(R.string.mCamp), getResources()
				.getDrawable(R.drawable.ic_action_camera));		

		itemG = new PopupItem(5, getResources().getString(R.string.mCart),
				getResources().getDrawable(R.drawable.ic_cart));
		itemN = new PopupItem(14, getResources().getString(R.string.SearchParts),
				getResources().getDrawable(R.drawable.ic_action_search));
		itemO = new PopupItem(15, getResources().getString(R.string.RecentVins),
				getResources().getDrawable(R.drawable.ic_action_view_as_list));
		itemP = new PopupItem(16, getResources().getString(R.string.RepeatPartsMenuItem),
				getResources().getDrawable(R.drawable.ic_action_headphones));
		itemQ = new PopupItem(17, getResources().getString(R.string.AttachmentsMenuItem),
				getResources().getDrawable(R.drawable.ic_action_attachment));
		itemH = new PopupItem(7, getResources().getString(R.string.HomeMenuItem),
				getResources().getDrawable(R.drawable.ic_action_home));
		itemI = new PopupItem(8, getResources().getString(R.string.orders),
				getResources().getDrawable(R.drawable.ic_action_overflow));
		itemJ = new PopupItem(11, getResources().getString(R.string.Settings),
				getResources().getDrawable(R.drawable.ic_action_settings));
		itemK = new PopupItem(12, getResources().getString(R.string.About),
				getResources().getDrawable(R.drawable.ic_action_about));
		itemL = new PopupItem(13, getResources().getString(R.string.Logout),
				getResources().getDrawable(R.drawable.ic_action_go_to_today));
		itemM = new PopupItem(9, getResources().getString(R.string.Help),
				getResources().getDrawable(R.drawable.ic_action_help));

		actionPopup = new ActionPopup(this, 1);

		// Re-splits the rights, reading the stored preference again when the shared config's
		// string is empty.
		if(!appConfig.moduleRights.equals("")) {
			settingsFlags = appConfig.moduleRights.split("#");
		}else {
			settingsFlags = new AppPreferences(this).getRightsModule().split("#");
		}	
		// Popup order follows slot order, then home and orders, then logout and help. Example:
		// "1#0#1#0#1" adds main menu, quotation, VTQ, campaign, about, cart, home, orders, logout
		// and help.
		for (int i = 0; i < settingsFlags.length; i++) {

			if (i == 0) {
				if (settingsFlags[i].equals("1")) {
					actionPopup.addItem(mainItem);
					if(AppConstants.appName.equalsIgnoreCase("Example Agri")) {
						actionPopup.addItem(farmItem);
					}
					actionPopup.addItem(itemD);//Quote
					actionPopup.addItem(itemE);//VTQ
					actionPopup.addItem(itemF);//MCamp					
				}
			}

			if (i == 1) {
				if (settingsFlags[i].equals("1")) {
					actionPopup.addItem(itemJ);
				}
			}

			if (i == 2) {
				if (settingsFlags[i].equals("1")) {
					actionPopup.addItem(itemK);
				}
			}
			//MCART
			if (i == 4) {
				if (settingsFlags[i].equals("1")) {	
				actionPopup.addItem(itemG);
				}else{
					// With the cart slot not "1", both badge views are removed from the layout.
					badgeView.setVisibility(View.GONE);	
					badgeButton.setVisibility(View.GONE);				
				}
			}

			if (i == 5) {
				if (settingsFlags[i].equals("1")) {
				
				actionPopup.addItem(itemO);
				}
			}
			
			if(i==7){
				if(settingsFlags[i].equals("1")){
					actionPopup.addItem(itemN);
				}
			}
			
			if (i == 8) {
				if (settingsFlags[i].equals("1")) {
					actionPopup.addItem(itemB);
				}
			}

			if (i == 9) {
				if (settingsFlags[i].equals("1")) {
					// The tabloid report entry needs both rights slot 9 and the stored slot-zero
					// preference to be "1".
					if(new AppPreferences(this).getSlotZero().equals("1")){
						actionPopup.addItem(itemC);
					}
				}
			}
			
		}

		if (settingsFlags[0].equals("1")) {

			actionPopup.addItem(itemH); //Home
			actionPopup.addItem(itemI); //Orders		
			
				if(AppConstants.appName.equalsIgnoreCase("Example Agri")) {
				}
			
		}

		// Logout and help are appended last whenever the split produced at least one slot.
		if (settingsFlags.length > 0) {
			actionPopup.addItem(itemL); //Logout
			actionPopup.addItem(itemM); //Help
		}

		actionPopup.setOnActionListener(new MenuNavigationListener(this));
		// Two watchers are attached to searchInput, here and below, and both run on every text
		// change.
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		badgeButton.setOnClickListener(new OrderClickListener(this));
		
		homeButton.setOnClickListener(new HomeClickListener2(this));
		mainMenuLeft.setOnClickListener(new ActionClickListener(this));
		searchInput.addTextChangedListener(new SecondSearchTextWatcher(this));
		
		clearButton.setOnClickListener(new ClearTextListener(this)); 

		searchButton.setOnClickListener(new SearchOpenListener2(this));
		optionsButton.setOnClickListener(new BaseSearchClickListener(this)); 

		appPreferences = new AppPreferences(this);

		// ShakeDetector initialization
		sensorManager = (SensorManager) 
					getSystemService(SENSOR_SERVICE);
			// The detector is only built here: onResume registers it for the accelerometer and
			// onPause unregisters it, so DelayedOrderLauncher can fire only while the screen is in
			// the foreground.
			shakeDetector = new ShakeDetector();
			shakeDetector.setListener(new DelayedOrderLauncher(this));
		 
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Id 0 gives a cancelable dialog titled "Please wait..", ids 1 and 2 build the same
		// themed, non-cancelable spinner with white text, and other ids go to the superclass. Each
		// call replaces progressDialog with the newest dialog.
		Dialog dialog;
	    
	    if(id==0)
	    {
	    	progressDialog= new ProgressDialog(this);
	    	progressDialog.setTitle("Please wait..");
	    	progressDialog.setCancelable(true);
            dialog = progressDialog;
         }
	    else if(id==1)
	    {
	    	progressDialog= new ProgressDialog(this, R.style.AppTheme);
	        progressDialog.setProgressStyle(android.R.attr.progressBarStyleSmall);
	        CharSequence str = Html.fromHtml("<font color='#FFFFFF'>Please wait....</font>");
	        progressDialog.setMessage(str);
	        progressDialog.show();
	    	progressDialog.setCancelable(false); 
            dialog = progressDialog;
         }
	    else if(id==2)
	    {
	    	progressDialog= new ProgressDialog(this, R.style.AppTheme);
	    	progressDialog.setProgressStyle(android.R.attr.progressBarStyleSmall);
	        CharSequence str = Html.fromHtml("<font color='#FFFFFF'>Please wait....</font>");
	        progressDialog.setMessage(str);
	        progressDialog.show();
            progressDialog.setCancelable(false); 
            dialog = progressDialog;
         }
	    else
       {
    	      dialog = super.onCreateDialog(id);
       }
	    
	    
	    
	    return dialog;
	    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	IntelliApp.d = false;
		// Each navigation branch starts its screen with the user id and language id as extras and
		// returns true; the category branch also passes CID 0 and an empty ComeFrom.
		int id = item.getItemId();

		if (id == R.id.mainmenu) {
			Context context = getApplicationContext();
			Intent intent = new Intent(context, VinSrchActivity.class);
			intent.putExtra("UserID", userId);
			intent.putExtra("lngid", languageId);
			startActivity(intent);
		} else if (id == R.id.ECU) { 
			Context context = getApplicationContext();
			Intent intent = new Intent(context, CategoryActivity.class);
			intent.putExtra("CID", 0);
			intent.putExtra("ComeFrom", "");
			intent.putExtra("UserID", userId);
			intent.putExtra("lngid", languageId);
			startActivity(intent);
		} else if(id == R.id.vinInfo) {
			Context context = getApplicationContext();
			Intent intent = new Intent(context, PartSearchActivity.class);
			intent.putExtra("UserID", userId);
			intent.putExtra("lngid", languageId);
			startActivity(intent);
		} else if (id == R.id.myOrders) { 
        	Context context = getApplicationContext();
			Intent intent = new Intent(context, OrderActivity.class);
			intent.putExtra("UserID", userId);
			intent.putExtra("lngid", languageId);
			startActivity(intent);
		} else if (id == R.id.Home) { 
        	Context context = getApplicationContext();
			Intent intent = new Intent(context, HomeActivity.class);
			intent.putExtra("UserID", userId);
			intent.putExtra("lngid", languageId);
			startActivity(intent);
		} else {
			if (id == R.id.Logout) { 
				// Logout needs a network: without one the dialog is shown and false is returned
				// before anything is cleared. Otherwise the all-ready preference is set to a
				// single space before LogoutTask2 runs, and the item still goes to the superclass.
				if(!DialogHelper.isNetworkAvailable(this)){
					DialogHelper.showNoInternetDialog(this);
					return false;
				}
				appPreferences.setAllReady(" ");						
				new LogoutTask2(this).execute();
			}
			return super.onOptionsItemSelected(item);
		}
        return true;
    }
    
    @Override
    protected void onPause() {
        // Pairs with the registration in onResume so the accelerometer is not listened to while
        // the screen is paused.
        sensorManager.unregisterListener(shakeDetector);
        super.onPause();
       
    }
    
    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops the periodic check scheduled in onCreate; without this the timer's thread
            // would keep running after the screen is gone.
            timer.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the user-hint flag each time the screen returns; refreshHint sets it back to
        // true.
        new AppPreferences(this).setUserHint(false);
        sensorManager.registerListener(shakeDetector, sensorManager
          .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
          SensorManager.SENSOR_DELAY_UI);
    }
     
    /**
     * Static entry point through which other classes set the user-hint preference via a given
     * screen.
     */
    public static void refreshHint(BaseActivity act) {
		act.applyUserHint();
	}
    
	
	  
    /**
     * Handler and runnable for the focus check; the runnable is built with this screen when the
     * activity is constructed.
     */
    private Handler uiHandler = new Handler();
	  private Runnable hideRunnable = new RecentsActivityChecker(this);

	  @Override
	  public void onWindowFocusChanged(boolean hasFocus) {
	    // Only losing focus schedules the check, 250 ms later; regaining focus does not remove a
	    // check already posted.
	    super.onWindowFocusChanged(hasFocus);

	    // Run the check shortly after focus is lost.
	    if (!hasFocus)
	      uiHandler.postDelayed(hideRunnable, 250);
	  }
	  
		/**
		 * Writes true to the stored user-hint flag, the value onResume resets to false.
		 */
		private void applyUserHint() {
	        AppPreferences appPreferences = new AppPreferences(this);
			
	        appPreferences.setUserHint(true);
		}
        
}
