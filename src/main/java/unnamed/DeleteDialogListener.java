/*
 * Opens a confirmation dialog for deleting the tapped assembly row, reading the position from the
 * button tag. That position goes to DeleteConfirmListener on the delete button, while
 * DeleteCancelListener just closes the dialog. The title is built from HTML so it renders in
 * white.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.R;

class DeleteDialogListener implements View.OnClickListener {
	final AssemblyListAdapter adapter;

	DeleteDialogListener(AssemblyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();
		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
		builder.setTitle(Html
				.fromHtml("<font color='#FFFFFF'>Delete Assembly</font>"));
		builder
				.setIcon(R.drawable.ic_shopping_cart_white_24dp);
		builder.setPositiveButton(
				this.adapter.activity.getString(R.string.delete_favourite),
				new DeleteConfirmListener(this, position));
		builder.setNegativeButton(
				this.adapter.activity.getString(R.string.cancel),
				new DeleteCancelListener(this));
		builder.show();
	}
}
