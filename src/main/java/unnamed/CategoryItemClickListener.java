/*
 * Handles a tap on a category row. It copies the row's id, last-level flag and name into the
 * activity and shows the name in a custom toast. It then extends the breadcrumb key path, and
 * either opens the image screen (categoryType 2) or asks the activity to load the next level
 * through showCategories. It shares state with CategoryLoadTask through activity fields such as
 * pathSegment, loading and currentPath.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.intellicataloge.AccidentalImageViewActivity;
import com.evridex.intellicataloge.R;

import java.util.HashMap;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryLoadTask task;

	CategoryItemClickListener(CategoryLoadTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		HashMap<String, String> row = task.activity.adapter.getRow(position);
		// The "thumb_url" key holds the category's numeric Id as text, written by
		// CategoryLoadTask; it becomes the segment passed on.
		task.activity.pathSegment = (String) row.get("thumb_url");
		// Boolean.parseBoolean treats anything but "true" (in any case), including null, as false.
		task.activity.loading = Boolean.parseBoolean ((String) row.get("iSLatLevel"));
		
		task.activity.lastCategoryId = (String) row.get("title");

		Log.v("value ", "result is " + task.activity.lastCategoryId);

		LayoutInflater inflater = ((LayoutInflater) task.activity
				.getLayoutInflater());
		// The toast uses an inflated custom layout and shows the tapped name at the bottom, raised
		// 50 pixels.
		View toastView = ((LayoutInflater) inflater).inflate(
				R.layout.custom_toast, (ViewGroup) task.activity
						.findViewById(R.id.toast_layout_root));

		TextView text = (TextView) toastView.findViewById(R.id.text);

		text.setText(task.activity.lastCategoryId);
		Toast toast = new Toast(task.activity.getApplicationContext());
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastView);
		toast.show();
		
		String mFigNo = (String) row.get("FigNo");

		// Type 2 rows open images, so no separator is added; other types end the key path with "
		// >> ", ready for the next segment.
		if(task.activity.categoryType == 2){
			task.activity.itemId = "";
		}else{
			task.activity.itemId = " >> ";
		}
		
		String keyPath;
		// With an existing path the name is appended, e.g. "Engine >> " plus "Pump" gives key path
		// "Engine >> Pump >> ". Only types other than 2 store the longer path back. If the path's
		// first segment equals the tapped name, the path restarts from that name alone.
		if (task.activity.currentPath != "") {
			task.activity.pathParts = null;
			String combinedPath = (task.activity.currentPath + task.activity.lastCategoryId);
			if (task.activity.categoryType != 2) {
				task.activity.currentPath = combinedPath;
			}
			task.activity.pathParts = combinedPath.split(">>");

			if (task.activity.pathParts[0].trim().equalsIgnoreCase(
					task.activity.lastCategoryId.trim())) {
				task.activity.currentPath = "";
				keyPath = (task.activity.currentPath + task.activity.lastCategoryId + task.activity.itemId);
				keyPath.trim();
			} else {
				keyPath = (combinedPath + task.activity.itemId);
			}
		} else {
			
			keyPath = (task.activity.currentPath + task.activity.lastCategoryId+ task.activity.itemId);
		}

		// The image screen receives the tapped id as categoryID, the activity's subCategoryId as
		// the model and parentId as "vid".
		if(task.activity.categoryType == 2) {
			Intent imgIntent = new Intent(task.activity,
					AccidentalImageViewActivity.class);
			imgIntent.putExtra("UserID", task.activity.userId);
			imgIntent.putExtra("categoryID", task.activity.pathSegment);
			imgIntent.putExtra("ModelID", task.activity.subCategoryId);
			imgIntent.putExtra("Model", task.activity.subCategoryId);
			imgIntent.putExtra("Description", task.activity.lastCategoryId);
			imgIntent.putExtra("FigNo", mFigNo);
			imgIntent.putExtra("lngid", task.activity.languageId);
			imgIntent.putExtra("vid", task.activity.parentId);
			imgIntent.putExtra("KeyPath", keyPath);
			task.activity.startActivity(imgIntent);	
		} else if(task.activity.categoryType == 0) {
			task.activity.showCategories(
				task.activity.step,
				task.activity.userId, 
				keyPath,
				task.activity.pathSegment, 
				"0", 
				task.activity.pathSegment,
				task.activity.pathSegment,
				task.activity.selectedIds, 
				task.activity.cacheKey, 
				"", 
				task.activity.languageId, 
				task.activity.loading
			);
		} else {
			task.activity.showCategories(
					task.activity.step,
					task.activity.userId, 
					keyPath,
					task.activity.pathSegment, 
					"0", 
					task.activity.pathSegment,
					task.activity.pathSegment,
					task.activity.selectedIds, 
					task.activity.cacheKey, 
					"", 
					task.activity.languageId, 
					task.activity.loading
				);
		}
	}

}
