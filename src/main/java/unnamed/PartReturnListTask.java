/*
 * Loads the part return list on a background thread and appends it to the lists held by
 * PartReturnHome. doInBackground posts the page request built by PartReturnHome._getPageRequest
 * and returns the raw JSON text. onPostExecute then parses it on the UI thread, adds the records
 * to both filteredReturns and allReturns, and removes the loading footer. isFirstLoad is raised
 * when the fetch starts and lowered once records arrive or processing throws.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evridex.intellicataloge.PartReturnHome;
import com.evridex.intellicataloge.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class PartReturnListTask extends AsyncTask
{
  final PartReturnHome activity;

  public PartReturnListTask(PartReturnHome activity)
  {
    this.activity = activity;
  }

  protected String fetchPartReturnList(String[] params)
  {
    // Set from the worker thread before the request goes out, marking a load in progress.
    this.activity.isFirstLoad = true;
    String serviceCall = AppConstants.serviceUrl + "GetPartReturnListNew";

    JSONObject requestJson = PartReturnHome._getPageRequest(this.activity);

    String jsonResult = AccessoryMenuActivity.postJson(serviceCall, requestJson);
    return jsonResult;
  }

  protected void showPartReturnList(String result)
  {
    super.onPostExecute(result);
    try {
      // A null result skips every update, leaving the footer in place and isFirstLoad raised.
      if (result != null) {
        ArrayList filteredReturns = ResponseParser.parseCallTags(result);
        if (filteredReturns.size() > 0) {
          // The same records go into both lists so the filtered list and the full copy stay in
          // step.
          this.activity.filteredReturns.addAll(filteredReturns);
          this.activity.allReturns.addAll(filteredReturns);
          this.activity.returnList.removeFooterView(this.activity.footerView);

          if (PartReturnHome.initialPage == 1) {
            this.activity.returnAdapter.notifyDataSetChanged();
            PartReturnHome.initialPage = 1;
          }
          else {
            Toast.makeText(this.activity, "Data Not Found", Toast.LENGTH_SHORT).show();
            this.activity.returnList.removeFooterView(this.activity.footerView);
          }
          this.activity.isFirstLoad = false;
          this.activity.pageSize = 1;
        }
        else {
          Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();

          this.activity.returnList.removeFooterView(this.activity.footerView);
        }
      }
    }
    catch (Exception e) {
      // A parse or UI failure is logged, the loading flag is cleared and the footer removed.
      e.printStackTrace();
      this.activity.isFirstLoad = false;
      this.activity.pageSize = 1;
      this.activity.returnList.removeFooterView(this.activity.footerView);
    }
  }

  protected String doInBackground(Object[] tmpParams) {
    String[] params = (String[])tmpParams;
    return fetchPartReturnList(params);
  }

  protected void onPostExecute(Object result) {
    showPartReturnList((String)result);
  }
}
