/*
 * Caches the child views of one order row so OrderAdapter can rebind a recycled row without
 * searching its views again.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {
	
	TextView titleView, codeView, nameView, quantityView, priceView, statusView;
	Button shipmentButton, trackButton;
	LinearLayout actionLayout;
	
}
