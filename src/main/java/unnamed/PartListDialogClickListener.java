/*
 * Handles a tap in a part-list dialog: it dismisses the dialog, records the position in the global
 * IntelliApp.selectedPartPosition, and asks the PartListActivity to show that part, tagged
 * "DialogPartList".
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.PartListActivity;

final class PartListDialogClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final Context context;

    PartListDialogClickListener(Dialog CustomDialog, Context context) {
        this.dialog = CustomDialog;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        // Set before showPart runs, so any code reached from showPart already sees the new
        // position.
        IntelliApp.selectedPartPosition = i;
        ((PartListActivity) this.context).showPart(i, "DialogPartList");
    }
}
