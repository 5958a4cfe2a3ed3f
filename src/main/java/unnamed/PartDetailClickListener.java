package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.PartSearchResultActivity;

import java.util.HashMap;

/**
 * Detail button of a part search result row: opens the assembly illustration the part belongs to
 * (the row's AssemblyID, Group as figure number, CatmapID as model). The result rows become the
 * list that the illustration screen's next/previous buttons walk ("VoiceSerachPartList").
 */
class PartDetailClickListener implements View.OnClickListener {
	final PartResultAdapter adapter;

	PartDetailClickListener(PartResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		DialogHelper.historyRecords.clear();
		DialogHelper.historyRecords.addAll(adapter.items);
		IntelliApp.voiceIndex = position;

		HashMap<String, String> row = adapter.items.get(position);
		String title = row.get("title");
		Intent intent = new Intent(adapter.context, HotsPotActivity.class);
		intent.putExtra("UserID", adapter.prefix);
		intent.putExtra("categoryID", row.get("AssemblyID"));
		intent.putExtra("ModelID", row.get("CatmapID"));
		intent.putExtra("Model", row.get("CatmapID"));
		intent.putExtra("Description", title);
		intent.putExtra("FigNo", row.get("Group"));
		intent.putExtra("lngid", HomeActivity.languageId);
		// vehicle>>model>>assembly>>part, the path the illustration screen shows and extends.
		intent.putExtra("KeyPath", row.get("Vehicle") + ">>" + row.get("Model") + ">>"
				+ row.get(PartSearchResultActivity.ASSEMBLY_NAME_KEY) + ">>" + title);
		intent.putExtra("FromActivity", "VoiceSerachPartList");
		adapter.context.startActivity(intent);
	}
}
