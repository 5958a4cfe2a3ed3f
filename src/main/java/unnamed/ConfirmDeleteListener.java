/*
 * On Delete in the per-row prompt, it looks up the favorite at the position fixed at construction,
 * removes it through deleteTag and calls refreshList with that position.
 */
package unnamed;

import android.content.DialogInterface;

import com.evridex.intellicataloge.AccessoryFavoriteActivity;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteFavoriteClickListener parent;
    final int position;

    ConfirmDeleteListener(DeleteFavoriteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's orderStore and selected fields are overwritten here and stay set after the
        // dialog closes.
        parent.adapter.orderStore = new ItemDatabase(parent.adapter.activity,
                null, null, 1);
        Integer tag = position;
        parent.adapter.selected = (PartInfo) parent.adapter.getItem(tag);
        // getCount gives the numeric id, sent as a string, and getYear gives the part number; the
        // two together key the delete.
        int partId = parent.adapter.selected.getCount();
        String partNo = parent.adapter.selected.getYear();
        parent.adapter.orderStore.deleteTag(Integer.toString(partId), partNo);
        ((AccessoryFavoriteActivity) parent.adapter.activity).refreshList(tag);
    }
}
