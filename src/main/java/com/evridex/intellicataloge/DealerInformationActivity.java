/*
 * Shows the dealer information layout and, as soon as it is created, starts the ManageOrders
 * screen.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.os.Bundle;

public class DealerInformationActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealerinformation_activity);
        startActivity(new Intent(this, ManageOrders.class));
    }
}
