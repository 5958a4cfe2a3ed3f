/*
 * Opens HotsPotActivity for the tapped assembly row. The row position comes from the button tag
 * set in getView, and the row's ID, FigNo and CategoryName are forwarded along with the adapter's
 * user, language and model ids.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;

class AssemblyOpenListener implements View.OnClickListener {
	final AssemblyListAdapter adapter;

	AssemblyOpenListener(AssemblyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		// Records the tapped position in the static IntelliApp.selectedPosition before the new
		// screen starts.
		IntelliApp.selectedPosition = tag;

		String categoryId = (String) adapter.items.get(tag).get("ID");
		String figNo = (String) adapter.items.get(tag).get("FigNo");
		String categoryName = (String) adapter.items.get(tag).get("CategoryName");
		String assemblyMapId = (String) adapter.items.get(tag).get("AMID");

		Intent intent = new Intent(this.adapter.activity, HotsPotActivity.class);
		intent.putExtra("UserID", this.adapter.userId);
		intent.putExtra("FigNo", figNo);
		intent.putExtra("lngid", this.adapter.languageId);
		intent.putExtra("ModelID", this.adapter.modelId);
		// The model id is sent under both the "ModelID" and "Model" keys.
		intent.putExtra("Model", this.adapter.modelId);
		intent.putExtra("categoryID", categoryId);
		intent.putExtra("Description", categoryName);
		// The breadcrumb grows by one segment, e.g. key path "A>>B" with name "C" becomes
		// "A>>B>>C".
		intent.putExtra("KeyPath", this.adapter.keyPath + ">>" + categoryName);
		intent.putExtra("FromActivity", "AccidentalAssemblyAdapter");
		this.adapter.activity.startActivity(intent);
	}
}
