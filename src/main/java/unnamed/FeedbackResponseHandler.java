/*
 * Applies a server reply to FeedBackActivity's state on whatever thread runs it. A successful
 * reply only shows its trimmed body as a toast. Otherwise the request code picks the parser: code
 * 10 fills the activity's email and name fields and sets isBusy, and code 11 rebuilds itemList and
 * refreshes the item spinner. Setting isBusy is what later lets FeedbackTypeSelectListener issue
 * its code-11 request, so the code-10 reply has to arrive first.
 */
package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.FeedBackActivity;
import com.evridex.intellicataloge.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackResponseHandler implements Runnable {
	final FeedBackActivity activity;
	final ApiResponse response;
	final int requestCode;

	public FeedbackResponseHandler(FeedBackActivity activity, ApiResponse response, int requestCode) {
		this.activity = activity;
		this.response = response;
		this.requestCode = requestCode;
	}

	public void run() {
		// Parsing runs only when isSuccess() is false; a successful reply never reaches the JSON
		// branches.
		if (this.response.isSuccess()) {
			Toast.makeText(activity, this.response.getBody().trim(), Toast.LENGTH_SHORT).show();
		} else if (10 == this.requestCode) {
			JSONArray jsonArray = null;
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(this.response.getRawJson());
				jsonArray = jsonObject.getJSONArray("UserDetailsResult");
				// Each element overwrites the same four fields, so with several elements only the
				// last one's values remain.
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = new JSONObject();
					jsonObject = jsonArray.getJSONObject(i);
					activity.emailText = jsonObject.getString("AdminEmail");
					activity.nameText = jsonObject.getString("Email");
					activity.phoneText = jsonObject.getString("FeedBackNo");
					activity.subjectText = jsonObject.getString("Name");
				}
				// isBusy is reached only if the whole array parsed; this is the flag
				// FeedbackTypeSelectListener checks before reacting to category changes.
				activity.isBusy = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (11 == this.requestCode) {
			JSONArray jsonArray = null;
			JSONObject jsonObject = null;
			try {
				jsonArray = new JSONArray(this.response.getRawJson());
				// The list is cleared and the localized prompt added first, so the prompt always
				// sits at position 0 ahead of the parsed entries.
				activity.itemList.clear();
				activity.itemList.add(activity.getResources().getString(R.string
						.msg_select_type));
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = new JSONObject();
					jsonObject = jsonArray.getJSONObject(i);
					String item = jsonObject.getString("RequestDesc");
					activity.itemList.add(item);
				}

				// The spinner is rebuilt only after every element parsed; a JSONException midway
				// leaves itemList partly filled but the spinner unchanged.
				activity.setupItemSpinner();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
