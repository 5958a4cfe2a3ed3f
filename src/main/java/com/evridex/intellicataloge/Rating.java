/*
 * Shows the rating layout and adds no behaviour of its own.
 */
package com.evridex.intellicataloge;

import android.os.Bundle;

public class Rating extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
	}

}
