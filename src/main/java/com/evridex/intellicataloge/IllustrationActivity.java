/*
 * Reads the caller's extras, titles the screen with the description, wires the part-list button,
 * then starts the image download for categoryId, or shows the no-internet dialog when there is no
 * connection.
 */
package com.evridex.intellicataloge;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import unnamed.DialogHelper;
import unnamed.ImageDownloadTask;
import unnamed.OpenPartListListener2;

/**
 * Shows one assembly's image, zoomable (ImageDownloadTask loads it into R.id.plistImage), with a
 * button that opens the assembly's part list.
 */
public class IllustrationActivity extends BaseActivity {

	public String userId;
	public String categoryId;
	public String modelId;
	public String description;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.illustration_view);
		DialogHelper.checkLicenseExpiry(this, this);

		// With no extras, all four fields stay null, and the title and download still run with
		// those nulls.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userId = extras.getString("UserID");
			categoryId = extras.getString("categoryID");
			modelId = extras.getString("ModelID");
			description = extras.getString("Description");
		}
		TextView titleView = (TextView) findViewById(R.id.illustration_title_text);
		titleView.setText(description);
		Button partListButton = (Button) findViewById(R.id.illustration_part_list_button);
		partListButton.setOnClickListener(new OpenPartListListener2(this));

		// Offline, the image is never requested, though the part-list button is already wired.
		if (DialogHelper.isNetworkAvailable(this)) {
			new ImageDownloadTask(this, categoryId).execute();
		} else {
			DialogHelper.showNoInternetDialog(this);
		}
	}
}
