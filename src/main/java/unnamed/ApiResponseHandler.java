package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies a finished API request: always dismisses the loading dialog, then branches on the
 * request code.
 */
public class ApiResponseHandler
  implements Runnable
{
  final HotsPotActivity activity;
  final ApiResponse result;
  final int requestCode;

  public ApiResponseHandler(HotsPotActivity paramHotsPotActivity, ApiResponse paramApiResponse, int paramInt)
  {
    this.activity = paramHotsPotActivity;
    this.result = paramApiResponse;
    this.requestCode = paramInt;
  }

  @Override
  public void run()
  {
    DialogHelper.dismissLoading();
    // A success result only shows its body as a toast. The parsing branches run only when
    // isSuccess() is false.
    if (this.result.isSuccess())
    {
      Toast.makeText(this.activity, this.result.getBody(), Toast.LENGTH_SHORT).show();
    }
    else if (this.requestCode == 29)
    {
      if (this.result.getRawJson() != null)
      {
        try
        {
          JSONArray localJSONArray = new JSONArray(this.result.getRawJson());
          this.activity.recordCount = localJSONArray.length();
          // The panel, footer and underlined count are shown even when the count is zero.
          this.activity.resultsPanel.setVisibility(View.VISIBLE);
          this.activity.resultsFooter.setVisibility(View.VISIBLE);
          String str = "<u>" + this.activity.recordCount + "</u>";
          this.activity.countText.setText(Html.fromHtml(str));
          if (this.activity.recordCount.intValue() < 1)
          {
            Toast.makeText(this.activity.getBaseContext(), "Record not found", Toast.LENGTH_SHORT).show();
          }
          else
          {
            // The illustration load starts before the rows are parsed and runs on its own.
            new LoadImageTask(this.activity).execute(new Void[0]);
            // Rows are appended, and neither dataList nor partNumbers is cleared, so a repeated
            // response adds duplicates. A missing field or non-integer quantity throws mid-loop;
            // rows added before it stay, and the adapter is not rebuilt.
            for (int i = 0; i < localJSONArray.length(); i++)
            {
              new JSONObject();
              JSONObject localJSONObject = localJSONArray.getJSONObject(i);
              HashMap<String, String> localHashMap = new HashMap<>();
              localHashMap.put("Id", localJSONObject.getString("partNumber"));
              this.activity.partNumbers.add(localJSONObject.getString("partNumber"));
              localHashMap.put("title", localJSONObject.getString("description"));
              localHashMap.put("Qty", String.valueOf(localJSONObject.getInt("quantity")));
              // Map keys differ from the JSON names, for example "Non Servicable" holds
              // "Servicable".
              localHashMap.put("Non Servicable", localJSONObject.getString("Servicable"));
              localHashMap.put("IHistory", localJSONObject.getString("history"));
              localHashMap.put("IRemark", localJSONObject.getString("Remark"));
              localHashMap.put("ADescription", localJSONObject.getString("AlternateDescription"));
              localHashMap.put("Price1", localJSONObject.getString("Price1"));
              localHashMap.put("Price2", localJSONObject.getString("Price2"));
              localHashMap.put("RefNo", localJSONObject.getString("RefNo"));
              localHashMap.put("Asspartmodid", localJSONObject.getString("Asspartmodid"));
              localHashMap.put("Partid", localJSONObject.getString("Partid"));
              localHashMap.put("Asseblypartid", localJSONObject.getString("Asseblypartid"));
              // aGroupID must be an integer in the JSON. It is stored as text, like every other
              // value.
              localHashMap.put(HotsPotActivity.KEY_GROUP_ID, String.valueOf(localJSONObject.getInt("aGroupID")));
              localHashMap.put(HotsPotActivity.KEY_PART_ID, localJSONObject.getString("Partid"));
              localHashMap.put("S Date", localJSONObject.getString("startdate").split(" ")[0]);
              this.activity.dataList.add(localHashMap);
            }
            this.activity.partListView.setEmptyView(this.activity.findViewById(android.R.id.empty));
            this.activity.listAdapter = new PartListAdapter(this.activity, this.activity.dataList, this.activity.userId, this.activity.modelId, this.activity.currency, this.activity.priceVisible);
            this.activity.partListView.setAdapter(this.activity.listAdapter);
          }
        }
        catch (Exception localException)
        {
          // a malformed response leaves the list unchanged
        }
      }
    }
    else if (this.requestCode == 44)
    {
      if (this.result.getRawJson() != null)
      {
        // Code 44 lists prices. An empty result shows "Part not found" instead of the dialog.
        ArrayList<PropertyRecord> localArrayList = ResponseParser.parsePartPriceStrings(this.result.getRawJson());
        if (localArrayList.size() > 0)
        {
          DialogHelper.showPartNumberList(this.activity, localArrayList);
        }
        else
        {
          Toast.makeText(this.activity, "Part not found! ", Toast.LENGTH_SHORT).show();
        }
      }
    }
    else if (this.requestCode == 45)
    {
      if (this.result.getRawJson() != null)
      {
        // Code 45 uses only the first stock entry. A null or empty list counts as not available.
        ArrayList<ProductDetail> localArrayList = ResponseParser.parseStockList(this.result.getRawJson());
        ProductDetail localProductDetail;
        if (localArrayList != null && localArrayList.size() > 0)
        {
          localProductDetail = localArrayList.get(0);
        }
        else
        {
          localProductDetail = null;
        }
        if (localProductDetail != null)
        {
          // "In Stock" (exact case) and "Limited Availability" (any case) go straight to part
          // details.
          if (!localProductDetail.description.equals("In Stock") && !localProductDetail.description.equalsIgnoreCase("Limited Availability"))
          {
            // Any other text, except the literal "null" or an empty string, opens the availability
            // dialog.
            if (!localProductDetail.description.equals("null") && !localProductDetail.description.equals(""))
            {
              DialogHelper.fetchAlternateParts(this.activity, localProductDetail);
              System.out.println();
            }
            else
            {
              DialogHelper.showPartDetails(localProductDetail, null, this.activity);
            }
          }
          else
          {
            DialogHelper.showPartDetails(localProductDetail, null, this.activity);
          }
        }
        else
        {
          Toast.makeText(this.activity, "Part not availbale", Toast.LENGTH_SHORT).show();
        }
      }
    }
    else if (this.requestCode == 43 && this.result.getRawJson() != null)
    {
      // For code 43, the parsed detail goes in the second argument with no product.
      DialogHelper.showPartDetails(null, ResponseParser.parsePartListings(this.result.getRawJson()), this.activity);
    }
  }
}
