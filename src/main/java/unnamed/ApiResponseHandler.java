/*
 * Handles one finished API call on behalf of HotsPotActivity and updates that screen from it.
 * run() first closes the loading dialog. A successful result only shows its body in a toast.
 * Otherwise the request code picks the handling: 29 fills the part list and starts loading the
 * illustration, 44 shows matching part numbers, 45 shows stock details or alternate parts, and 43
 * shows part listings. Because it updates views and shows toasts, it has to run on Android's main
 * thread.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseHandler
  implements Runnable
{
  final HotsPotActivity activity;
  final ApiResponse result;
  /**
   * Picks the branch of run(). Only 29, 43, 44 and 45 have one; any other code only dismisses the
   * loading dialog.
   */
  final int requestCode;

  public ApiResponseHandler(HotsPotActivity hotsPotActivity, ApiResponse apiResponse, int requestCode)
  {
    this.activity = hotsPotActivity;
    this.result = apiResponse;
    this.requestCode = requestCode;
  }

  @Override
  public void run()
  {
    // This runs before any branch, so the dialog closes even when no branch matches or the
    // response carries no JSON.
    DialogHelper.dismissLoading();
    // The request-code branches run only when isSuccess() is false; a successful result just shows
    // its body.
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
          JSONArray jsonArray = new JSONArray(this.result.getRawJson());
          // recordCount is the array length. For example, 3 elements give 3, shown underlined as
          // <u>3</u> through Html.fromHtml.
          this.activity.recordCount = jsonArray.length();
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
            // The illustration loads in the background while the list is built below.
            new LoadImageTask(this.activity).execute(new Void[0]);
            for (int i = 0; i < jsonArray.length(); i++)
            {
              new JSONObject();
              JSONObject jsonObject = jsonArray.getJSONObject(i);
              // Each element becomes one row map. Rows go into dataList, and part numbers into
              // partNumbers, after any entries those lists already hold. A missing key makes
              // getString or getInt throw, which ends the loop in the catch.
              HashMap<String, String> hashMap = new HashMap<>();
              hashMap.put("Id", jsonObject.getString("partNumber"));
              this.activity.partNumbers.add(jsonObject.getString("partNumber"));
              hashMap.put("title", jsonObject.getString("description"));
              hashMap.put("Qty", String.valueOf(jsonObject.getInt("quantity")));
              hashMap.put("Non Servicable", jsonObject.getString("Servicable"));
              hashMap.put("IHistory", jsonObject.getString("history"));
              hashMap.put("IRemark", jsonObject.getString("Remark"));
              hashMap.put("ADescription", jsonObject.getString("AlternateDescription"));
              hashMap.put("Price1", jsonObject.getString("Price1"));
              hashMap.put("Price2", jsonObject.getString("Price2"));
              hashMap.put("RefNo", jsonObject.getString("RefNo"));
              hashMap.put("Asspartmodid", jsonObject.getString("Asspartmodid"));
              hashMap.put("Partid", jsonObject.getString("Partid"));
              hashMap.put("Asseblypartid", jsonObject.getString("Asseblypartid"));
              hashMap.put(HotsPotActivity.KEY_GROUP_ID, String.valueOf(jsonObject.getInt("aGroupID")));
              hashMap.put(HotsPotActivity.KEY_PART_ID, jsonObject.getString("Partid"));
              // Keeps only the text before the first space, so a value "X Y" is stored as "X".
              hashMap.put("S Date", jsonObject.getString("startdate").split(" ")[0]);
              this.activity.dataList.add(hashMap);
            }
            this.activity.partListView.setEmptyView(this.activity.findViewById(android.R.id.empty));
            // A new adapter is built over the whole dataList, using the activity's user, model,
            // currency and price-visibility settings.
            this.activity.listAdapter = new PartListAdapter(this.activity, this.activity.dataList, this.activity.userId, this.activity.modelId, this.activity.currency, this.activity.priceVisible);
            this.activity.partListView.setAdapter(this.activity.listAdapter);
          }
        }
        catch (Exception e)
        {
          // a malformed response leaves the list unchanged
        }
      }
    }
    else if (this.requestCode == 44)
    {
      if (this.result.getRawJson() != null)
      {
        ArrayList<PropertyRecord> arrayList = ResponseParser.parsePartPriceStrings(this.result.getRawJson());
        // An empty parse result leads to the not-found toast instead of the list dialog.
        if (arrayList.size() > 0)
        {
          DialogHelper.showPartNumberList(this.activity, arrayList);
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
        ArrayList<ProductDetail> arrayList = ResponseParser.parseStockList(this.result.getRawJson());
        ProductDetail productDetail;
        // Only the first parsed record is used; a null or empty list counts as no record.
        if (arrayList != null && arrayList.size() > 0)
        {
          productDetail = arrayList.get(0);
        }
        else
        {
          productDetail = null;
        }
        if (productDetail != null)
        {
          // "In Stock" is compared case-sensitively and "Limited Availability" case-insensitively,
          // and either one shows the details directly. An empty description, or the literal text
          // "null", also shows the details. Any other description leads to the alternate-parts
          // lookup.
          if (!productDetail.description.equals("In Stock") && !productDetail.description.equalsIgnoreCase("Limited Availability"))
          {
            if (!productDetail.description.equals("null") && !productDetail.description.equals(""))
            {
              DialogHelper.fetchAlternateParts(this.activity, productDetail);
              System.out.println();
            }
            else
            {
              DialogHelper.showPartDetails(productDetail, null, this.activity);
            }
          }
          else
          {
            DialogHelper.showPartDetails(productDetail, null, this.activity);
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
      // Passes a null product together with the parsed listings, the reverse of how the 45 branch
      // calls showPartDetails.
      DialogHelper.showPartDetails(null, ResponseParser.parsePartListings(this.result.getRawJson()), this.activity);
    }
  }
}
