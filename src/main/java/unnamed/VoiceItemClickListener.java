/*
 * When an item in the spoken results list is tapped, opens part search results with that text as
 * the description. The part number is empty, vehicle and variant are -1, and Coming names
 * VoiceActivity as the source screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.PartSearchResultActivity;
import com.evridex.intellicataloge.VoiceActivity;

public class VoiceItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceActivity activity;

    public VoiceItemClickListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The cast expects the adapter to hold String items; any other item type throws
        // ClassCastException.
        String destItem = (String) adapter.getAdapter().getItem(position);

        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, PartSearchResultActivity.class);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("Partno", "");
        intent.putExtra("Description", destItem);
        intent.putExtra("Vehicle", "-1");
        intent.putExtra("Variant", "-1");
        intent.putExtra("Coming", "VoiceActivity");
        activity.startActivity(intent);
    }
}
