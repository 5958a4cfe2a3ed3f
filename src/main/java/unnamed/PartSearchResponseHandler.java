/*
 * Handles a finished PartSearchActivity request, dispatching on requestCode to turn raw JSON into
 * screen state: part number lists (44), description and part number suggestions (81, 61), shipping
 * methods (70), search results (80) and vehicle and model spinner entries (79, 82). The loading
 * dialog is dismissed first for every code. Results land in activity fields or static lists in
 * DialogHelper and PartSearchActivity that later screens read, so list branches clear their target
 * before refilling. A null raw JSON changes nothing except for 80, which reports parts
 * unavailable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

import com.evridex.intellicataloge.PartSearchActivity;
import com.evridex.intellicataloge.PartSearchResultActivity;
import com.evridex.intellicataloge.R;
import com.evridex.intellicataloge.ShippingInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartSearchResponseHandler implements Runnable {
  final PartSearchActivity activity;
  final int requestCode;
  final ApiResponse response;

  public PartSearchResponseHandler(PartSearchActivity partSearchActivity, int requestCode, ApiResponse response)
  {
    this.activity = partSearchActivity;
    this.requestCode = requestCode;
    this.response = response;
  }

  public void run() {
    JSONArray partArray;
    Context content;
    DialogHelper.dismissLoading();

    if (requestCode == 44) {
      if (response.getRawJson() != null) {
        // A non-empty parsed list opens a picker dialog; an empty one only shows a toast.
        ArrayList partItems = ResponseParser.parsePartPriceStrings(response.getRawJson());
        if (partItems.size() > 0)
          DialogHelper.showPartNumberList(activity, partItems);
        else
          Toast.makeText(activity, "Part Not Found! ", Toast.LENGTH_SHORT).show();
      }
    }
    // 81: description suggestions
    else if (requestCode == 81)
    {
      if (response.getRawJson() != null) {
        try {
          partArray = new JSONArray(this.response.getRawJson());
          // Both lists are cleared together so descriptionResults and descriptionSuggestions hold
          // matching entries; if parsing fails midway, both keep what was added before the
          // failure.
          this.activity.descriptionResults.clear();
          this.activity.descriptionSuggestions.clear();
          for (int i = 0; i < partArray.length(); i++) {
            HashMap<String, String> dsc = new HashMap<String, String>();
            JSONObject dObject = partArray.getJSONObject(i);
            dsc.put("description", dObject.getString("Description"));
            this.activity.descriptionResults.add(dsc);
            // Each map has one key, so this loop adds exactly one suggestion per element, e.g.
            // three elements give three suggestions.
            for (String keyDesc : dsc.keySet())
            {
              String strdsc = (String)dsc.get(keyDesc);
              this.activity.descriptionSuggestions.add(strdsc);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // 61: part number suggestions
    else if (requestCode == 61)
    {
      if (response.getRawJson() != null) {
        try {
          partArray = new JSONArray(this.response.getRawJson());
          // Same scheme as the description branch, keyed on "PartNo".
          this.activity.partResults.clear();
          this.activity.partNoSuggestions.clear();
          for (int i = 0; i < partArray.length(); i++) {
            HashMap<String, String> part = new HashMap<String, String>();
            JSONObject partObject = partArray.getJSONObject(i);
            part.put("PartNo", partObject.getString("PartNo"));
            this.activity.partResults.add(part);
            for (String keyPart : part.keySet())
            {
              String strPart = (String)part.get(keyPart);
              this.activity.partNoSuggestions.add(strPart);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }else if(requestCode == 70){	
    	 if (response.getRawJson() != null){
		    try{
				JSONArray array = new JSONArray(response.getRawJson());
			     // Cleared before filling. If an element is missing a field, the list is cleared
			     // again and ShippingInfo is not started.
			     DialogHelper.partList.clear();
			     for (int i = 0; i < array.length(); i++) 
			     {
			     JSONObject object = array.getJSONObject(i);
			     // Each shipping method becomes a LabeledText: ID as primary, carrier name as
			     // secondary, method name as tertiary.
			     LabeledText part = new LabeledText();
		     	 part.primaryText = object.getString("ID");
		     	 part.secondaryText = object.getString("CarrierName");
		     	part.tertiaryText = object.getString("MethodName");
		    	 DialogHelper.partList.add(part);
		     	 }
			     
				  // ShippingInfo starts even when the array is empty, in which case partList is
				  // empty.
				  content = activity.getApplicationContext();
				  Intent shipping = new Intent(content, ShippingInfo.class);
			      activity.startActivity(shipping);
		    }
			 catch(Exception e)
		     {
				 e.printStackTrace();
				 DialogHelper.partList.clear();
				 Toast.makeText(activity, "Shipping Methods Not Available.", Toast.LENGTH_LONG).show();
		     }
	}
    }
    // 80: part search results
    else if (requestCode == 80)
    {
      if (response.getRawJson() != null) {
        try {
          partArray = new JSONArray(response.getRawJson());
          // cartItems is shared with the result screen, so it is emptied before each fill.
          DialogHelper.cartItems.clear();
          if (partArray.length() > 0) {
            for (int i = 0; i < partArray.length(); i++) {
              HashMap part = new HashMap();
              JSONObject partObject = partArray.getJSONObject(i);

              part.put("Id", partObject.getString("partNumber"));

              part.put("title", partObject.getString("description"));

              // getInt throws if a field is not numeric. The catch then clears cartItems and
              // does not navigate.
              part.put("Qty", String.valueOf(partObject.getInt("quantity")));
              part.put("Non Servicable", partObject.getString("NS"));
              part.put("IHistory", partObject.getString("history"));
              part.put("Group", partObject.getString("GroupNo"));
              part.put("Price1", partObject.getString("Price1"));
              part.put("Price2", partObject.getString("Price2"));
              part.put("Vehicle", partObject.getString("Vehicle"));
              part.put("Model", partObject.getString("Model"));
              part.put("CatmapID", partObject.getString("CatmapID"));
              part.put("ID", partObject.getString("ID"));
              part.put("AssemblyID", partObject.getString("AssemblyID"));

              part.put(PartSearchResultActivity.GROUP_ID_KEY, String.valueOf(partObject.getInt("AGroupId")));

              part.put(PartSearchResultActivity.PART_ID_KEY, String.valueOf(partObject.getInt("PartId")));

              part.put(PartSearchResultActivity.ASSEMBLY_NAME_KEY, partObject.getString("AssemblyName"));

              // Keeps the text before the first space of startdate; a value with no space is kept
              // whole.
              part.put("S Date", partObject.getString("startdate").split(" ")[0]);
              // Overwritten on every element, so after the loop it holds the last element's total.
              PartSearchActivity.lastModel = String.valueOf(partObject.getInt("total"));
              DialogHelper.cartItems.add(part);
            }
            content = activity.getApplicationContext();
            // The search criteria kept in PartSearchActivity's static fields go to the result
            // screen as extras, together with the user id.
            Intent reult = new Intent(content, PartSearchResultActivity.class);
            reult.putExtra("UserID", activity.userId);
            reult.putExtra("Partno", PartSearchActivity.searchPartNo);
            reult.putExtra("Description", PartSearchActivity.searchDescription);
            reult.putExtra("Vehicle", PartSearchActivity.vehicleFilter);
            reult.putExtra("Variant", PartSearchActivity.modelFilter);
            reult.putExtra("Coming", "PartSerachActivity");
            activity.startActivity(reult);
          }
          else
          {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
          DialogHelper.cartItems.clear();
          Toast.makeText(activity, "Parts  Not Available.", Toast.LENGTH_LONG).show();
        }
      }
      else Toast.makeText(activity, "Parts  Not Available.", Toast.LENGTH_LONG).show();
    }
    // 79: vehicle spinner entries
    else if (requestCode == 79)
    {
      if (response.getRawJson() != null) {
        try {
          partArray = new JSONArray(response.getRawJson());
          // One extra slot holds the all-vehicles entry at index 0 with id -1, so JSON element i
          // lands at i + 1; e.g. 3 vehicles give 4 entries. Id -1 is the value
          // SearchClickListener2 treats as no vehicle filter.
          SpinnerItem[] vehicles = new SpinnerItem[partArray.length() + 1];
          SpinnerItem item = new SpinnerItem();
          item.setId(Integer.parseInt("-1"));
          item.setText(activity.getResources().getString(R.string.allVehicle));
          vehicles[0] = item;
          for (int index = 0; index < partArray.length(); index++) {
            SpinnerItem vehicle = new SpinnerItem();
            JSONObject vehicleObject = partArray.getJSONObject(index);
            vehicle.setId(vehicleObject.getInt("Id"));
            vehicle.setText(vehicleObject.getString("CategoryName"));
            vehicles[(index + 1)] = vehicle;
          }
          // Both the items and a new adapter replace the activity's previous ones; the spinner
          // only sees the new adapter once it is set below.
          activity.modelItems = vehicles;
          activity.vehicleAdapter = new SpinnerItemAdapter(activity, 17367048, activity.modelItems);
        }
        catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(activity, "Vehicles Not Available.", Toast.LENGTH_LONG).show();
          // Returning on failure skips the spinner setup, so the spinner keeps its previous
          // adapter.
          return;
        }
        // The spinner setup below runs only after a successful parse.
        String partPromptVehicle = "<font color='#ffffff'>" + activity.getResources().getString(R.string.selectvehicle) + "</font>";

        activity.vehicleSpinner.setPrompt(Html.fromHtml(partPromptVehicle));
        activity.vehicleSpinner.setPadding(5, 5, 5, 5);
        activity.vehicleSpinner.setAdapter(activity.vehicleAdapter);
      }
    }
    // 82: model spinner entries
    else if (requestCode == 82)
    {
      if (response.getRawJson() != null) {
        try {
          partArray = new JSONArray(response.getRawJson());
          // Same layout as the vehicles: index 0 is the all-variants entry with id -1, and element
          // idx lands at idx + 1.
          SpinnerItem[] models = new SpinnerItem[partArray.length() + 1];
          SpinnerItem vari = new SpinnerItem();
          vari.setId(Integer.parseInt("-1"));
          vari.setText(activity.getResources().getString(R.string.allVarient));
          models[0] = vari;
          for (int idx = 0; idx < partArray.length(); idx++) {
            SpinnerItem model = new SpinnerItem();
            HashMap part = new HashMap();
            JSONObject modelobject = partArray.getJSONObject(idx);
            part.put("title", modelobject.getString("CategoryName"));
            part.put("Id", String.valueOf(modelobject.getInt("Id")));
            model.setId(modelobject.getInt("Id"));
            model.setText(modelobject.getString("CategoryName"));
            models[(idx + 1)] = model;
          }
          activity.variantItems = models;
          activity.modelAdapter = new SpinnerItemAdapter(activity, 17367048, activity.variantItems);
        }
        catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(activity, "Models Not Available.", Toast.LENGTH_LONG).show();
          return;
        }
        // Both app-name branches set the same adapter and padding; only the prompt string resource
        // differs.
        if (AppConstants.appName.equals("MahindraUSA")) {
          activity.modelSpinner.setAdapter(activity.modelAdapter);
          String partPromptModel = "<font color='#ffffff'>" + activity.getResources().getString(R.string.EnterModelllll) + "</font>";

          activity.modelSpinner.setPrompt(Html.fromHtml(partPromptModel));
          activity.modelSpinner.setPadding(5, 5, 5, 5);
        }
        else {
          activity.modelSpinner.setAdapter(activity.modelAdapter);
          String partPromptModel = "<font color='#ffffff'>" + activity.getResources().getString(R.string.selectvariant) + "</font>";

          activity.modelSpinner.setPrompt(Html.fromHtml(partPromptModel));
          activity.modelSpinner.setPadding(5, 5, 5, 5);
        }
      }
    }
  }
}
