/*
 * Shows aggregate data for one model. onCreate reads the model name, id, language, user and
 * description from the intent, shows the loading dialog and sends ModelId and LngId to the
 * GetAggrigateData service. The reply reaches onResponse, which posts AgreegrateResponseHandler
 * with this activity, the reply and its int code. Unlike the other screens here, onResponse does
 * not dismiss the loading dialog itself.
 */
package com.evridex.intellicataloge;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreegrateResponseHandler;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.OnApiResponseListener;
import unnamed.TreeNode;

public class Agreegrate extends BaseActivity implements OnApiResponseListener {
    public ListView aggregateListView;
    public TextView headerText;
    public TreeNode aggregateData;
    public String description;
    public String userId;
    public int modelId;
    public int languageId;
    String modelName;
    TextView modelNameText;
    /**
     * Created with the activity on the main thread, so posted runnables run there.
     */
    Handler handler = new Handler();

    @Override
    public void onResponse(ApiResponse apiResponse, int i) {
        handler.post(new AgreegrateResponseHandler(this, apiResponse, i));
    }

    /**
     * Both ids are ints. With no extras they stay 0, and 0 is what gets sent.
     */
    public JSONObject buildAggregateJson() {
        JSONObject submitJson = new JSONObject();

        try {
            submitJson.put("ModelId", this.modelId);
            submitJson.put("LngId", this.languageId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return submitJson;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_agreegrate);
        this.aggregateListView = (ListView) findViewById(R.id.agregate_listview);
        this.headerText = (TextView) findViewById(R.id.text_agregate_header);
        this.modelNameText = (TextView) findViewById(R.id.text_agregate_header_val);

        Bundle activityData = getIntent().getExtras();

        if (activityData != null) {
            this.modelName = activityData.getString("ModelName");
            this.userId = activityData.getString("UserId");
            // getInt returns 0 when a key is absent. The language key is "longID" and the
            // description key "discreption", spelled exactly as the sender must use them.
            this.modelId = activityData.getInt("ModelID");
            this.languageId = activityData.getInt("longID");
            this.description = activityData.getString("discreption");
            this.modelNameText.setText(this.modelName);
        }

        DialogHelper.showLoading(this, "");

        // Sent whether or not extras were present. 88 is the int handed to ApiClient with this
        // activity as listener.
        ApiClient.send(AppConstants.serviceUrl + "GetAggrigateData", this.buildAggregateJson(), this, 88);
    }
}
