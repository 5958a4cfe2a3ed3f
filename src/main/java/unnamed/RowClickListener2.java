/*
 * Row click handler that casts the adapter's activity to PartListActivity and asks it to show the
 * part at the captured position, tagged "RowSelected". The adapter must therefore be built with
 * that activity type.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.PartListActivity;

class RowClickListener2 implements View.OnClickListener {
    final PartListAdapter2 adapter;
    final int position;

    RowClickListener2(final PartListAdapter2 adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PartListActivity activity = (PartListActivity) adapter.activity;
        activity.showPart(position, "RowSelected");
    }
}
