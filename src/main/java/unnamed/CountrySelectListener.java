/*
 * Reacts to a country picked in the spinner. It stores the country's id and currency symbol in the
 * AppConfig singleton and in AppPreferences, updates the label, calls createIndexes on a new
 * ItemDatabase and confirms with a toast.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evridex.intellicataloge.ChangeCountryActivity;
import com.evridex.intellicataloge.R;

public class CountrySelectListener implements AdapterView.OnItemSelectedListener {
    final ChangeCountryActivity activity;

    public CountrySelectListener(ChangeCountryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedView,
			int position, long id) {

		// A counter gates the handler, and nothing happens until it exceeds 1. If the counter
		// starts at 0, this skips the selection a Spinner reports when its adapter is first set.
		activity.selectedPosition++;
		if(activity.selectedPosition > 1){
			SpinnerItem selectedCountry = activity.countryAdapter.getItemAt(position);
			activity.languageIdText = Integer.toString(selectedCountry.getId());
			String selectedCountryName =selectedCountry.getText();


			activity.countryLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.current_country) + "</b>" + selectedCountryName));
			//Singleton
		 	AppConfig appConfig = AppConfig.getInstance();
		 	// The id is turned into a decimal string and parsed straight back, so both forms hold
		 	// the same value.
		 	appConfig.countryId = Integer.parseInt(activity.languageIdText);
		 	appConfig.currencySymbol = selectedCountry.getHint();

			AppPreferences appPreferences = new AppPreferences(activity);
			// The symbol is trimmed before saving but kept untrimmed in AppConfig.
			appPreferences.saveCurrency(selectedCountry.getHint().trim(), activity.languageIdText);
			ItemDatabase database = new ItemDatabase(activity,null,null,1);
			database.createIndexes();
			Toast.makeText(activity, "Country Has Been Changed to " + selectedCountryName, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
