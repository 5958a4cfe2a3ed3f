/*
 * Fills the country spinner on ChangeCountryActivity from a request 71 response. Each JSON entry
 * becomes a SpinnerItem holding its ID, its currency symbol as the hint and its country name as
 * the text. While parsing, it also records the name whose ID matches the activity's current
 * languageIdText, then builds the adapter, label and prompt. A success-flagged response only shows
 * its body in a toast.
 */
package unnamed;

import android.text.Html;
import android.widget.Toast;

import com.evridex.intellicataloge.ChangeCountryActivity;
import com.evridex.intellicataloge.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryListParser implements Runnable {
    final ChangeCountryActivity activity;
    final ApiResponse response;
    final int requestCode;

    public CountryListParser(ChangeCountryActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }
    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 71 && response.getRawJson() != null) {
            //Load Country Spinner
            try {
                JSONArray countryList = new JSONArray(response.getRawJson());
                // The array is sized up front. If parsing throws partway, later slots stay null
                // and still reach the adapter.
                activity.countries = new SpinnerItem[countryList.length()];
                for (int i = 0; i < countryList.length(); i++) {
                    SpinnerItem country = new SpinnerItem();
                    JSONObject currencyObject = countryList.getJSONObject(i);
                    country.setId(currencyObject.getInt("ID"));
                    country.setHint(currencyObject.getString("CurrencySymbol"));
                    country.setText(currencyObject.getString("CountryName"));
                    activity.countries[i]=country;
                    // The ID is compared as a decimal string, such as "3". With no match,
                    // countryName keeps its earlier value.
                    if(String.valueOf(currencyObject.getInt("ID")).equals(activity.languageIdText)){
                        activity.countryName = currencyObject.getString("CountryName");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.countryAdapter = new SpinnerItemAdapter(activity, android.R.layout.simple_spinner_dropdown_item, activity.countries);
            /* Current Country*/

            activity.countryLabel.setText("Current Country :" + activity.countryName);


            //populate spinner with drop down menu
            String head = "<font color='#ffffff'>"+ activity.getResources().getString(R.string.country_selection)  +"</font>";
            // The prompt text is rendered in white through Html.fromHtml.
            activity.countrySpinner.setPrompt(Html.fromHtml(head));
            activity.countrySpinner.setPadding(5, 5, 5, 5);
            activity.countrySpinner.setAdapter(activity.countryAdapter);
        }
    }
}
