/*
 * Opens a confirmation dialog for a tapped order row. It records the row's part number on the
 * adapter and shows it in white text. OK goes to AddToCartListener, which deletes that part from
 * the last list and reloads the order list; the other button goes to DialogCancelListener4.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.R;

class DetailClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    @Override
    public void onClick(View v) {

        // The position comes from the Integer tag set in OrderListAdapter.getView; a view without
        // one throws here.
        int position = (Integer)v.getTag();

        adapter.selectedPartNumber = adapter.items.get(position).getPartNumber();

        AlertDialog.Builder alert = new AlertDialog.Builder(adapter.activity);
        alert.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+adapter.activity.getString(R.string.detail)+"</font>"));
        alert.setMessage(Html.fromHtml("<font color='#FFFFFF'>"+adapter.activity.getString(R.string.part_number)+": "+adapter.selectedPartNumber+"</font>"));

        alert.setPositiveButton(adapter.activity.getString(R.string.dialog_ok), new AddToCartListener(this, position));

        alert.setNegativeButton(adapter.activity.getString(R.string.dialog_no),new DialogCancelListener4(this));

        alert.show();
    }

    DetailClickListener(OrderListAdapter orderlistadapter) {
        adapter = orderlistadapter;
    }
}
