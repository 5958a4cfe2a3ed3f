package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.PartSearchResultActivity;

import java.util.HashMap;

/**
 * Order button of a part search result row: a part marked "S" opens the order dialog for it,
 * any other part gets a toast.
 */
class PartOrderClickListener2 implements View.OnClickListener {
	final PartResultAdapter adapter;

	PartOrderClickListener2(PartResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position that PartResultAdapter.getView set.
		int pos = (Integer) v.getTag();
		HashMap<String, String> row = adapter.items.get(pos);
		String slot0 = new AppPreferences(adapter.context).getSlotZero();
		if (row.get("Non Servicable").trim().equalsIgnoreCase("S")) {
			DialogHelper.addOrderIllustration(adapter.context, "Part", row.get(PartSearchResultActivity.PART_ID_KEY), "",
					row.get("Qty"), AppConfig.getInstance().countryId.intValue(), HomeActivity.languageId, slot0,
					row.get(PartSearchResultActivity.GROUP_ID_KEY));
		} else {
			Toast.makeText(adapter.context, "The Selected Part Can't Be Ordered As This is a Non Serviceable Part.", Toast.LENGTH_LONG).show();
		}
	}
}
