/*
 * Opens the add-to-cart confirmation for the tapped assembly row. The row's ID is read when the
 * dialog opens and handed to OrderConfirmListener, so a later list change does not alter which
 * assembly is ordered. DialogCancelListener closes the dialog without ordering.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.R;

class OrderDialogListener implements View.OnClickListener {
	final AssemblyListAdapter adapter;

	OrderDialogListener(AssemblyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		String assemblyId = (String) this.adapter.items.get(position).get("ID");

		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
		builder.setTitle(Html.fromHtml("<font color='#FFFFFF'>"
				+ this.adapter.activity.getString(R.string.added_to_cart)
				+ "</font>"));
		builder
				.setIcon(R.drawable.ic_shopping_cart_white_24dp);
		builder.setPositiveButton(
				this.adapter.activity.getString(R.string.ok),
				new OrderConfirmListener(this, assemblyId));
		builder.setNegativeButton(
				this.adapter.activity.getString(R.string.cancel),
				new DialogCancelListener(this));
		builder.show();
	}
}
