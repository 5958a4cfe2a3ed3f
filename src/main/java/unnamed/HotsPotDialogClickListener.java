/*
 * Handles a tap in a dialog list: it dismisses the dialog and asks the HotsPotActivity to show the
 * entry at the tapped position, tagged "DialogList". The context must be a HotsPotActivity, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.HotsPotActivity;

final class HotsPotDialogClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final Context context;

    HotsPotDialogClickListener(Dialog CustomDialog, Context context) {
        this.dialog = CustomDialog;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        ((HotsPotActivity) this.context).showEntry(i, "DialogList");
    }
}
