/*
 * Acts on replies for the shipping-address screen, choosing the work by request code. Code 1
 * stores addresses; 71, 68 and 69 fill the country, state and city lists; 66 loads customer
 * addresses; 67 offers earlier shipping addresses; 70 loads shipping methods and opens
 * ShippingInfo. Steps chain through new requests: 66 requests 71, and both code 1 and the
 * service-down reply request 70. State passes through static fields of DialogHelper, IntelliApp
 * and ShipAddressInfo and through the activity, so each step reads what earlier ones left there.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.ShipAddressInfo;
import com.evridex.intellicataloge.ShippingInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipAddressResponseTask implements Runnable {
    final ShipAddressInfo activity;
    final ApiResponse response;
    final int requestCode;

    public ShipAddressResponseTask(ShipAddressInfo activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // When isSuccess() is true, only the exact service-down message, after trimming, goes on.
        // It goes straight to the shipping-method request (code 70) with the store postal code
        // turned off, and any other body is ignored.
        if (this.response.isSuccess()) {
            if (!"Service is down, please try again later".equals(this.response.getBody().trim())) return;
            IntelliApp.useStorePostalCode = false;
            DialogHelper.showLoading(this.activity, "");
            String url = AppConstants.serviceUrl + "getShipMethod";
            JSONObject request = ShipAddressInfo.buildInactiveUserRequest();
            ApiClient.send(url, request, this.activity, 70);
            return;
        }
        // Code 1: the parsed addresses land in DialogHelper.illustrations. A non-empty result
        // opens the details dialog with the current address, state, city and postal text; an empty
        // one goes straight to the code-70 request.
        if (this.requestCode == 1) {
            try {
                ResponseParser.storeShippingAddresses(this.response.getRawJson());
                if (DialogHelper.illustrations.size() > 0) {
                    DialogHelper.showIllustrationDetails(this.activity, DialogHelper.illustrations, this.activity.address1Text, this.activity.stateText, this.activity.cityText, ShipAddressInfo.postalCode.getEditableText().toString());
                    return;
                }
                IntelliApp.useStorePostalCode = false;
                DialogHelper.showLoading(this.activity, "");
                String url = AppConstants.serviceUrl + "getShipMethod";
                JSONObject request = ShipAddressInfo.buildInactiveUserRequest();
                ApiClient.send(url, request, this.activity, 70);
                return;
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        if (this.requestCode == 71) {
            // The list is cleared before the null check, so a null body leaves it empty, without
            // even the placeholder.
            DialogHelper.modelFilter.clear();
            if (this.response.getRawJson() == null) return;
            try {
                // The placeholder holds index 0, so country n of the reply lands at index n + 1.
                IdNameItem placeholder = new IdNameItem();
                placeholder.name = "Please Select Country";
                DialogHelper.modelFilter.add(0, placeholder);
                JSONArray countries = new JSONArray(this.response.getRawJson());
                for (int i = 0; i < countries.length(); ++i) {
                    IdNameItem country = new IdNameItem();
                    JSONObject item = countries.getJSONObject(i);
                    country.id = item.getInt("ID");
                    country.name = item.getString("CountryName");
                    DialogHelper.modelFilter.add(country);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // In auto-fill mode, the first reply after countriesPending was set binds the list and
            // clears the flag; later replies select the billing country instead.
            if (this.activity.autoFill) {
                if (this.activity.countriesPending) {
                    this.activity.bindCountries();
                    this.activity.countriesPending = false;
                    return;
                }
                this.activity.selectBillingCountry();
                return;
            }
            this.activity.bindCountries();
            return;
        }
        if (this.requestCode == 68) {
            // Unlike codes 71 and 69, a null body here leaves the previous list untouched. The
            // state ID is kept in id.
            if (this.response.getRawJson() == null) return;
            DialogHelper.accessoryFilter.clear();
            try {
                LabelItem placeholder = new LabelItem();
                placeholder.name = "Please Select State";
                DialogHelper.accessoryFilter.add(0, placeholder);
                JSONArray states = new JSONArray(this.response.getRawJson());
                for (int i = 0; i < states.length(); ++i) {
                    LabelItem state = new LabelItem();
                    JSONObject item = states.getJSONObject(i);
                    state.id = item.getInt("ID");
                    state.name = item.getString("StateName");
                    DialogHelper.accessoryFilter.add(state);
                }
                // Store shipping always binds the plain list, even in auto-fill mode. A parse
                // error skips binding here, since these calls sit inside the try.
                if (IntelliApp.shippingMode.equalsIgnoreCase("IsStoreShipping")) {
                    this.activity.bindStates();
                } else if (this.activity.autoFill) {
                    this.activity.selectBillingState();
                } else {
                    this.activity.bindStates();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (this.requestCode == 69) {
            DialogHelper.brandFilter.clear();
            if (this.response.getRawJson() == null) return;
            try {
                // No placeholder row is added for cities, so index 0 is the first city;
                // CityItemClickListener reads ids from brandFilter by list position.
                JSONArray cities = new JSONArray(this.response.getRawJson());
                for (int i = 0; i < cities.length(); ++i) {
                    NamedItem city = new NamedItem();
                    JSONObject item = cities.getJSONObject(i);
                    city.id = item.getInt("ID");
                    city.name = item.getString("CityName");
                    DialogHelper.brandFilter.add(city);
                }
                // Saved fields are filled first. A matched country then restores the city from
                // IntelliApp, which takes precedence over both store shipping and auto-fill.
                ShipAddressInfo.fillSavedFields(this.activity);
                if (ShipAddressInfo.countryMatched) {
                    this.activity.restoreCityFromIntelliApp();
                } else if (IntelliApp.shippingMode.equalsIgnoreCase("IsStoreShipping")) {
                    this.activity.bindCities();
                } else if (this.activity.autoFill) {
                    this.activity.selectBillingCity();
                } else {
                    this.activity.bindCities();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (this.requestCode == 66) {
            // Clearing before the null check empties the old list even when no new one arrives.
            DialogHelper.featureList.clear();
            if (this.response.getRawJson() == null) return;
            // The parsed result replaces the list object. With at least one address, the country
            // list is requested next (code 71); with none, a toast shows and the screen closes.
            DialogHelper.featureList = ResponseParser.parseCustomerAddresses(this.response.getRawJson());
            if (DialogHelper.featureList.size() > 0) {
                DialogHelper.showLoading(this.activity, "");
                String url = AppConstants.serviceUrl + "CountryList";
                JSONObject request = ShipAddressInfo.emptyRequestOf(this.activity);
                ApiClient.send(url, request, this.activity, 71);
                return;
            }
            Toast.makeText(this.activity, "Address Not Found", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        if (this.requestCode == 70) {
            if (this.response.getRawJson() == null) return;
            try {
                JSONArray methods = new JSONArray(this.response.getRawJson());
                // Each method keeps ID, carrier and method name as primary, secondary and tertiary
                // text. A parse error leaves partList partly filled, and checkout still goes on
                // below.
                DialogHelper.partList.clear();
                for (int i = 0; i < methods.length(); ++i) {
                    JSONObject item = methods.getJSONObject(i);
                    LabeledText method = new LabeledText();
                    method.primaryText = item.getString("ID");
                    method.secondaryText = item.getString("CarrierName");
                    method.tertiaryText = item.getString("MethodName");
                    DialogHelper.partList.add(method);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Matching trims both sides and ignores case. Each miss writes 0 before the next try,
            // and a hit writes the id and breaks. Example: list A(5), B(7) with typed " b " writes
            // 0 at A, then 7. An empty list leaves the old shipCityId in place.
            if (IntelliApp.cityEnteredManually) {
                IntelliApp.shipCity = ShipAddressInfo.cityField.getEditableText().toString();
                // look up the id of the typed city, 0 when it is not in the list
                for (int i = 0; i < DialogHelper.brandFilter.size(); ++i) {
                    if (IntelliApp.shipCity.trim().equalsIgnoreCase(DialogHelper.brandFilter.get(i).name.trim())) {
                        IntelliApp.shipCityId = DialogHelper.brandFilter.get(i).id;
                        break;
                    }
                    IntelliApp.shipCityId = 0;
                }
            }
            // The postal field is read twice. postalText feeds IntelliApp.shipPostalCode when the
            // store code is off, while postal goes into the checkout string.
            this.activity.postalText = ShipAddressInfo.postalCode.getEditableText().toString();
            String postal = ShipAddressInfo.postalCode.getEditableText().toString();
            String billFirstName = this.activity.billFirstName.getEditableText().toString();
            String billLastName = this.activity.billLastName.getEditableText().toString();
            String billCompany = this.activity.billCompany.getEditableText().toString();
            String billAddress1 = this.activity.billAddress1.getEditableText().toString();
            String billAddress2 = this.activity.billAddress2.getEditableText().toString();
            String billAddress3 = this.activity.billAddress3.getEditableText().toString();
            String billPostal = this.activity.billPostal.getEditableText().toString();
            String billPhone = this.activity.billPhone.getEditableText().toString();
            // This value comes from the billEmail field and is stored as IntelliApp.billingEmail.
            String billFax = this.activity.billEmail.getEditableText().toString();
            // Billing city, state and country come from button labels, not edit fields.
            String billCity = this.activity.cityButton.getText().toString();
            String billState = this.activity.stateButton.getText().toString();
            String billCountry = this.activity.countryButton.getText().toString();
            // The checkout string below holds 24 values. The first 12 are shipping: names,
            // company, three address lines, postal, email, phone, city, state and country. The
            // last 12 are billing, where phone comes before the billEmail value. Values are not
            // escaped, so the positions hold only while no value contains "~!".
            Intent intent = new Intent(this.activity, ShippingInfo.class);
            // reloadShipAddress is a one-shot flag. It is cleared first, and then the shipping
            // texts are re-read from the ShipAddressInfo fields.
            if (IntelliApp.reloadShipAddress) {
                IntelliApp.reloadShipAddress = false;
                this.activity.firstNameText = ShipAddressInfo.firstName.getEditableText().toString();
                this.activity.lastNameText = ShipAddressInfo.lastName.getEditableText().toString();
                this.activity.companyText = ShipAddressInfo.company.getEditableText().toString();
                this.activity.address1Text = ShipAddressInfo.address1.getEditableText().toString();
                this.activity.address2Text = ShipAddressInfo.address2.getEditableText().toString();
                this.activity.address3Text = ShipAddressInfo.address3.getEditableText().toString();
                this.activity.postalText = ShipAddressInfo.postalCode.getEditableText().toString();
                this.activity.emailText = ShipAddressInfo.email.getEditableText().toString();
                this.activity.phoneText = ShipAddressInfo.phone.getEditableText().toString();
                // countryText is refreshed only while the spinner reports isSelected(); otherwise
                // the previous value stays. stateText is taken from IntelliApp.shipState.
                if (ShipAddressInfo.countrySpinner.isSelected()) {
                    this.activity.countryText = ShipAddressInfo.countrySpinner.getSelectedItem().toString();
                }
                this.activity.stateText = IntelliApp.shipState;
                this.activity.cityText = ShipAddressInfo.cityField.getEditableText().toString();
            }
            // shipping and billing fields joined with "~!"
            String checkOutInformation = this.activity.firstNameText + "~!" + this.activity.lastNameText + "~!"
                    + this.activity.companyText + "~!" + this.activity.address1Text + "~!"
                    + this.activity.address2Text + "~!" + this.activity.address3Text + "~!"
                    + postal + "~!" + this.activity.emailText + "~!" + this.activity.phoneText + "~!"
                    + this.activity.cityText + "~!" + this.activity.stateText + "~!"
                    + this.activity.countryText + "~!" + billFirstName + "~!" + billLastName + "~!"
                    + billCompany + "~!" + billAddress1 + "~!" + billAddress2 + "~!" + billAddress3 + "~!"
                    + billPostal + "~!" + billPhone + "~!" + billFax + "~!" + billCity + "~!"
                    + billState + "~!" + billCountry;
            // The shipping and billing values are also copied into IntelliApp statics, which stay
            // set after this activity finishes.
            IntelliApp.shipFirstName = this.activity.firstNameText;
            IntelliApp.shipLastName = this.activity.lastNameText;
            IntelliApp.shipCompany = this.activity.companyText;
            IntelliApp.shipEmail = this.activity.emailText;
            // The store postal code is used only while useStorePostalCode is set. The two code-70
            // requests made in this class clear it first.
            if (IntelliApp.useStorePostalCode) {
                IntelliApp.shipPostalCode = IntelliApp.storePostalCode;
            } else {
                IntelliApp.shipPostalCode = this.activity.postalText;
            }
            IntelliApp.shipPhone = this.activity.phoneText;
            IntelliApp.shipCity = this.activity.cityText;
            IntelliApp.shipState = this.activity.stateText;
            IntelliApp.shipCountry = this.activity.countryText;
            IntelliApp.shipAddress1 = this.activity.address1Text;
            IntelliApp.shipAddress2 = this.activity.address2Text;
            IntelliApp.shipAddress3 = this.activity.address3Text;
            IntelliApp.billingFirstName = billFirstName;
            IntelliApp.billingLastName = billLastName;
            IntelliApp.billingCompany = billCompany;
            IntelliApp.billingAddress1 = billAddress1;
            IntelliApp.billingAddress2 = billAddress2;
            IntelliApp.billingAddress3 = billAddress3;
            IntelliApp.billingPhone = billPhone;
            IntelliApp.billingPostalCode = billPostal;
            IntelliApp.billingEmail = billFax;
            IntelliApp.billingCity = billCity;
            IntelliApp.billingState = billState;
            IntelliApp.billingCountry = billCountry;
            // Discount values are passed on from the activity unchanged, under these exact key
            // strings.
            intent.putExtra("checkOutInformation", checkOutInformation);
            intent.putExtra("UserId", this.activity.uid);
            intent.putExtra("FromActivity", this.activity.fromActivity);
            intent.putExtra("discountOrSurchgeInpercentege", this.activity.discountPercent);
            intent.putExtra("discountOrSurchgeType", this.activity.discountIsAmount);
            intent.putExtra("discountOrSurchgeId", this.activity.discountId);
            intent.putExtra("discountOrSurchgeMessage", this.activity.discountMessage);
            this.activity.startActivity(intent);
            return;
        }
        if (this.requestCode == 67) {
            if (this.response.getRawJson() == null) return;
            // Unlike code 66, a null body returns before clearing, so the previous addresses stay.
            DialogHelper.shippingAddresses.clear();
            DialogHelper.shippingAddresses = ResponseParser.parseDistributors(this.response.getRawJson());
            // A non-empty list opens the dialog of earlier addresses; an empty one only shows a
            // toast. Request codes not matched above are ignored.
            if (DialogHelper.shippingAddresses.size() > 0) {
                DialogHelper.showPreviousAddresses(this.activity, DialogHelper.shippingAddresses);
                return;
            }
            Toast.makeText(this.activity, "There is no shipping address", Toast.LENGTH_SHORT).show();
        }
    }
}
