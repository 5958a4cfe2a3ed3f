/*
 * Applies the result of one PartReturnHome request, chosen by requestCode: 12 rebuilds the return
 * list and its adapter, 13 shows details for the parsed ids, 15 reports a status update message
 * and may re-request list 12, and 27 opens the Tracking screen. In every branch, when
 * response.isSuccess() returns true the response body is shown as a toast instead of being parsed.
 * Other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.evridex.intellicataloge.PartReturnHome;
import com.evridex.intellicataloge.Tracking;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartReturnResultHandler implements Runnable
{
  final PartReturnHome home;
  final int requestCode;
  final ApiResponse response;

  public PartReturnResultHandler(PartReturnHome home, int requestCode, ApiResponse response)
  {
    this.home = home;
    this.requestCode = requestCode;
    this.response = response;
  }

  public void run()
  {
    // 12: part return list
    if (this.requestCode == 12) {
      if (!this.response.isSuccess()) {
        // The parsed list replaces filteredReturns, and allReturns is rebuilt as a separate list
        // holding the same records, so later filtering of one list does not shrink the other.
        this.home.filteredReturns = ResponseParser.parseCallTags(this.response.getRawJson());

        if (this.home.filteredReturns.size() > 0) {
          this.home.allReturns = new ArrayList();
          this.home.allReturns.addAll(this.home.filteredReturns);
          this.home.returnAdapter = new RequestListAdapter(this.home, this.home.filteredReturns);
          this.home.returnList.setAdapter(this.home.returnAdapter);
          // The count shown is totalRecords from the first record, e.g. "(25)"; the list is known
          // to be non-empty at this point.
          this.home.statsText.setText("(" + ((ReturnItem)this.home.filteredReturns.get(0)).totalRecords + ")");
        }
        else
        {
          Toast.makeText(this.home, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        this.home.isFirstLoad = false;
      }
      else
      {
        Toast.makeText(this.home, this.response.getBody(), Toast.LENGTH_SHORT).show();
      }
    }
    else if (this.requestCode == 13)
    {
      if (!this.response.isSuccess())
      {
        this.home.selectedIds = ResponseParser.parseIdsUnchecked(this.response.getRawJson());

        if (this.home.selectedIds.size() > 0)
          DialogHelper.showSixValueDetails(this.home, this.home.selectedIds);
        else
          Toast.makeText(this.home, "Data Not Found", Toast.LENGTH_SHORT).show();
      }
      else
      {
        Toast.makeText(this.home, this.response.getBody(), Toast.LENGTH_SHORT).show();
      }
    }
    // 15: status update, then reload the list
    else if (this.requestCode == 15)
    {
      if (!this.response.isSuccess())
      {
        if (this.response.getRawJson() != null) {
          try {
            JSONArray responseArray = new JSONArray(this.response.getRawJson());
            JSONObject responseObject = new JSONObject();
            // Only the element at home.tagIndex is read; an index past the array's end throws
            // JSONException, which is only logged, so no toast appears.
            responseObject = responseArray.getJSONObject(this.home.tagIndex);

            String message = responseObject.getString("Message");

            // Both branches show the message; a non-empty Status additionally shows the loading
            // dialog and reloads the list under code 12, which the first branch of this method
            // handles.
            if (responseObject.getString("Status").equals("")) {
              Toast.makeText(this.home, message, Toast.LENGTH_LONG).show();
            }
            else
            {
              Toast.makeText(this.home, message, Toast.LENGTH_LONG).show();
              DialogHelper.showLoading(this.home, "");
              ApiClient.sendRequest(AppConstants.serviceUrl + "GetPartReturnList", PartReturnHome._getPageRequest(this.home), this.home, 12);
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }
      else Toast.makeText(this.home, this.response.getBody(), Toast.LENGTH_SHORT).show();
    }
    // 27: shipment tracking
    else if (this.requestCode == 27) {
      if (!this.response.isSuccess()) {
        // Only the first parsed tracking entry is used, so an empty parse result throws here. An
        // empty errorMessage means the entry can be shown.
        DatedItem shipmentTracking = (DatedItem)ResponseParser.parseShipmentTrackings(this.response.getRawJson(), this.home).get(0);
        if (shipmentTracking.errorMessage.equals("")) {
          Intent intent = new Intent(this.home, Tracking.class);
          // The shipment number, priority and user id come from fields of PartReturnHome, and the
          // parsed entry itself travels as the "tmodel" extra.
          intent.putExtra("ShipmentNumber", this.home.shipmentNo);
          intent.putExtra("TrackingOrderNumber", this.home.priority);
          intent.putExtra("UserID", this.home.userId);
          intent.putExtra("PartReturn", "PartReturn");
          intent.putExtra("tmodel", shipmentTracking);
          this.home.startActivity(intent);
        }
        else {
          Toast.makeText(this.home, shipmentTracking.errorMessage, Toast.LENGTH_LONG).show(); }
      }
      else {
        Toast.makeText(this.home, this.response.getBody(), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
