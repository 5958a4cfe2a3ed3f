/*
 * Lets the user search models by text or voice with a chosen match mode, and shows the results in
 * a list. performSearch builds a JSON body with buildSearchRequest and sends it through ApiClient
 * with request code 88. onResponse hands each reply to a SearchResponseRunnable posted on the
 * Handler, which works on this activity's public fields. The spinner's selection listener and the
 * list's click listener are separate classes given this activity. Voice input goes through the
 * platform speech recognizer and comes back in onActivityResult.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.DialogHelper;
import unnamed.ItemTreeNode;
import unnamed.ModelAdapter;
import unnamed.OnApiResponseListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchItemSelectListener;
import unnamed.SearchResponseRunnable;
import unnamed.StringListAdapter;

public class ModalSearch extends BaseActivity implements OnApiResponseListener {
    public ItemTreeNode searchResult;
    public TextView emptyText;
    /**
     * Built while the activity is constructed on the main thread, so it posts to the main looper
     * and runnables posted from onResponse can touch views.
     */
    Handler handler = new Handler();
    public ListView resultList;
    public EditText searchInput;
    LinearLayout filterLayout;
    public String languageId;

    Spinner filterSpinner;
    Button searchButton;
    Button resetButton;
    ImageView micButton;

    /**
     * Identifies the speech request started in perfromVoiceSearch, so onActivityResult handles
     * only its reply.
     */
    private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    /**
     * Match mode label that buildSearchRequest turns into a numeric search id.
     */
    public String searchType;

    String[] filterValues;

    public ArrayList<String> filterOptions;


    public String userId;

    /**
     * Tapping the filter row opens the spinner's dropdown as if the spinner itself had been
     * tapped.
     */
    public void filterLayOutClicks(View view){
        filterSpinner.performClick();
    }
    /**
     * Builds the search body: the user id, user type and country id pass through
     * DialogHelper.encryptForRequest, while the search text, search id and language id are sent as
     * they are.
     */
    public JSONObject buildSearchRequest(String inputValue) {

        int searchId = 0;
        JSONObject json = new JSONObject();
        // Maps the label to the id sent to the service: "Contains" gives 1, "Begins With" 2 and
        // "Ends With" 3; any other label leaves 0.
        if (searchType.equals("Begins With")) {
            searchId = 2;
        } else if (searchType.equals("Ends With")) {
            searchId = 3;
        } else if (searchType.equals("Contains")) {
            searchId = 1;
        }
        try {
            json.put("SerchType", searchId);
            json.put("SearchStr", inputValue);
            json.put("UserID", DialogHelper.encryptForRequest(BaseActivity.userId));
            json.put("UserType", DialogHelper.encryptForRequest(new AppPreferences(this).getSlotZero()));
            json.put("CountryID", DialogHelper.encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
            // The language comes from HomeActivity's static field, not from the languageId this
            // activity reads from its extras.
            json.put("LngId",HomeActivity.languageId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply to the speech request is handled; the recognized phrases replace
        // the result list's adapter as plain text rows.
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            resultList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, thingsYouSaid));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int requestCode) {
        // Posting to the Handler moves the view work onto the main thread, whatever thread
        // ApiClient calls back on; the request code is passed along unchanged.
        handler.post(new SearchResponseRunnable(this, apiResponse, requestCode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_input_template);
        resultList = (ListView) findViewById(R.id.search_result_list);
        searchInput = (EditText) findViewById(R.id.input_search_query);
        searchButton = (Button) findViewById(R.id.btn_search);
        resetButton = (Button) findViewById(R.id.btn_reset);
        emptyText = (TextView) findViewById(R.id.empty);
        filterLayout = (LinearLayout)findViewById(R.id.layout1);
        micButton = (ImageView)findViewById(R.id.img_mic);
        filterValues = getResources().getStringArray(R.array.search_flter_values);
        filterSpinner = (Spinner) findViewById(R.id.spinner_filter);
        // Wrapped in an ArrayList so the options list can change size; Arrays.asList alone gives a
        // fixed-size list.
        filterOptions = new ArrayList<>(Arrays.asList(filterValues));
        // Without extras, userId and BaseActivity.userId keep their previous values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("UserID");
            languageId = extras.getString("lngid");
            BaseActivity.userId=userId;
        }
        PackageManager packageManager = getPackageManager();
        // Looks for any activity that can handle speech recognition; with none, the mic is
        // disabled and a toast explains why, while text search still works.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0) {
            micButton.setEnabled(false);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.speech_not_supported),
                    Toast.LENGTH_LONG).show();
        }
        resultList.setOnItemClickListener(new SearchItemClickListener(this));

        StringListAdapter filterAdapter = new StringListAdapter(this, filterOptions);
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setPrompt("Fillter");
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setOnItemSelectedListener(new SearchItemSelectListener(this));
    }

    public void performReset(View view) {
        searchInput.setText("");
        filterSpinner.setSelection(0);
        // Only after an earlier result: its children list is emptied in place and rebound through
        // a new ModelAdapter, so the list shows no rows and the empty text stays hidden. Without a
        // result, only the input and filter are reset.
        if (searchResult != null) {
            ArrayList<ItemTreeNode> children = searchResult.getChildren();
            emptyText.setVisibility(View.GONE);
            children.clear();
            filterLayout.setBackgroundColor(Color.WHITE);
            ModelAdapter adapter = new ModelAdapter(this, children, userId, HomeActivity.languageId);
            resultList.setAdapter(adapter);
        }
    }

    public void performSearch(View view) {
        String inputValue = searchInput.getEditableText().toString();
        // Empty input only shows a toast; no loading dialog opens and no request is sent. Text
        // made only of spaces is still sent.
        if (inputValue.equals("")) {
            Toast.makeText(this, "Please Enter The Value !", Toast.LENGTH_SHORT).show();
        } else {
            DialogHelper.showLoading(this, "");
            // Request code 88 comes back to onResponse and on to SearchResponseRunnable.
            ApiClient.sendRequest(AppConstants.serviceUrl + "GetModelSearchData", buildSearchRequest(inputValue), this, 88);
        }
    }

    public void perfromVoiceSearch(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.voice_search_hint));
        // Start the activity, the intent will be populated with the speech text
        startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);

    }

}
