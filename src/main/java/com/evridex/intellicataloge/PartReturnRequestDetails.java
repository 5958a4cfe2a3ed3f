/*
 * Shows the items of one part return request under its request number and filters them as the user
 * types. The "Object" extra is wrapped by the adapter as displayedItems, and allItems keeps a
 * separate full copy. filterItems, driven by RequestDetailsTextWatcher, rebuilds displayedItems
 * from allItems and notifies the adapter, so the adapter's list object never changes.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.RequestDetailsTextWatcher;
import unnamed.RequestItem;
import unnamed.InvoiceTotalsAdapter;

public class PartReturnRequestDetails extends BaseActivity {

	ArrayList<RequestItem> allItems, displayedItems;
	InvoiceTotalsAdapter itemAdapter;
	ListView requestList;
	public EditText searchBox;
	TextView requestNoText;
	String requestNo;

	/**
	 * Keeps items whose partNo starts with the term, ignoring case, and an empty term restores
	 * every item. It relies on displayedItems and itemAdapter, which onCreate sets only when the
	 * "Object" extra is present.
	 */
	public void filterItems(String searchTerm) {
		displayedItems.clear();
		if (searchTerm.length() == 0) {
			displayedItems.addAll(allItems);
		} else {
			for (int m = 0; m < allItems.size(); m++) {
				if (allItems.get(m).partNo.toLowerCase().startsWith(
						searchTerm.toLowerCase())) {
					displayedItems.add(allItems.get(m));
				}
			}
		}
		itemAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part_return_result_details);

		requestNoText = (TextView) findViewById(R.id.header_invoice_text);
		searchBox = (EditText) findViewById(R.id.part_return_text_box);
		requestList = (ListView) findViewById(R.id.result_list);

		Intent passedIntent = getIntent();

		// The "Object" extra may be absent, so `addAll` below only copies it when present.
		displayedItems = (ArrayList<RequestItem>) passedIntent.getSerializableExtra("Object");
		// A separate list, so clearing displayedItems during filtering never loses the full set.
		allItems = new ArrayList<RequestItem>();

		userId = passedIntent.getStringExtra("UserID");
		if (displayedItems != null) {
			allItems.addAll(displayedItems);
		}
		requestNo = passedIntent.getStringExtra("requestNo");
		requestNoText.setText(requestNo);
		searchBox.addTextChangedListener(new RequestDetailsTextWatcher(this));
		if (displayedItems != null) {
			itemAdapter = new InvoiceTotalsAdapter(this, displayedItems);
			requestList.setAdapter(itemAdapter);
		}
	}
}
