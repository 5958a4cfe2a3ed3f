/*
 * Opens the ParsReturnDetails screen for the tapped request row, found from the Integer position
 * in the button's tag, and passes the user id and the return's fields as intent extras. Extras are
 * looked up by exact key, so renaming any key, including "InviceNo", "InviceDate" or "RO Status",
 * changes what the receiving screen can find.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.ParsReturnDetails;

class RequestDetailsClickListener implements View.OnClickListener {
   final RequestListAdapter adapter;
   RequestDetailsClickListener(RequestListAdapter adapter1) {
      adapter=adapter1;
   }

   @Override
   public void onClick(View v) {
      int i=(Integer)v.getTag();

      Intent intent = new Intent(adapter.context, ParsReturnDetails.class);
      intent.putExtra("UserID", AppConfig.getInstance().userId);
      intent.putExtra("id", adapter.items.get(i).id);

      intent.putExtra("RequestNo", adapter.items.get(i).returnNo);
      intent.putExtra("RequestDate", adapter.items.get(i).returnDate);
      intent.putExtra("InviceNo", adapter.items.get(i).invoiceNo);

      intent.putExtra("InviceDate", adapter.items.get(i).invoiceDate);
      intent.putExtra("RO Status", adapter.items.get(i).finalStatus);
      intent.putExtra("Status", adapter.items.get(i).status);

      adapter.context.startActivity(intent);
   }
}
