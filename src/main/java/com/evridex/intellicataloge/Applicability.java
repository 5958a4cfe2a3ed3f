/*
 * Lists the children of a CatalogItem2 passed serialized in the intent through ItemListAdapter,
 * shows their count in the header and shows the vlaue extra in parentheses.
 */
package com.evridex.intellicataloge;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.CatalogItem2;
import unnamed.ItemListAdapter;

public class Applicability extends BaseActivity {

    String value;
    String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_applicability);

        ListView modelList = (ListView) findViewById(R.id.listview_item_discussion_model);
        TextView discussionDescription = (TextView) findViewById(R.id.text_discussion_description);
        TextView headerText = (TextView) findViewById(R.id.textApplicabilityListHeader);

        // The intent must carry ObjectValue. If it is absent, this is null and the getChildren
        // call below throws NullPointerException.
        CatalogItem2 discussionOverview = (CatalogItem2) this.getIntent().getSerializableExtra("ObjectValue");
        Bundle activityData = this.getIntent().getExtras();

        if (activityData != null) {
            this.userId = activityData.getString("UserID");
            this.value = activityData.getString("vlaue");
            // Also stores the user id in BaseActivity's static field, shared by every class
            // extending it.
            BaseActivity.userId = this.userId;
            discussionDescription.setText("(" + this.value + ")");
        }

        // For an item with three children this shows "( 3 items )".
        headerText.setText("( " + String.valueOf(discussionOverview.getChildren().size()) + " items )");
        ItemListAdapter listAdapter = new ItemListAdapter(this, discussionOverview.getChildren());
        modelList.setAdapter(listAdapter);
    }
}
