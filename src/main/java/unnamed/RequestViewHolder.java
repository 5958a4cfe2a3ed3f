/*
 * Caches the child views of one request list row so RequestListAdapter can rebind a recycled row
 * without repeating findViewById.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RequestViewHolder {
   TextView titleView;
   TextView codeView;
   TextView quantityView;
   TextView dateView;
   TextView invoiceView;
   TextView priceView;
   TextView statusView;
   ImageView actionIcon;
   ImageView statusIcon;
   TextView amountView;
   Button detailsButton;
}
