/*
 * Handles the select button of one address row. It copies the row's address into the text fields
 * of the hosting ShipAddressInfo screen and selects the matching country in its spinner. It then
 * stores the address in IntelliApp's static ship fields, closes the dialog and asks the server for
 * ship methods. The host context must be a ShipAddressInfo. Order matters: the IntelliApp fields
 * and flags are all set before the request is sent, and the loading indicator is shown right
 * before it.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.ShipAddressInfo;

class AddressSelectClickListener implements View.OnClickListener {
   final AddressSelectionAdapter adapter;
   final int position;
   AddressSelectClickListener(AddressSelectionAdapter adapter1, int position1) {
      adapter=adapter1;
      position=position1;
   }
   @Override
   public void onClick(View v) {
      ((ShipAddressInfo)adapter.context).firstName.setText(adapter.items.get(position).firstName);
      ((ShipAddressInfo)adapter.context).lastName.setText(adapter.items.get(position).lastName);
      ((ShipAddressInfo)adapter.context).company.setText(adapter.items.get(position).company);
      ((ShipAddressInfo)adapter.context).address1.setText(adapter.items.get(position).address1);
      ((ShipAddressInfo)adapter.context).address2.setText(adapter.items.get(position).address2);
      ((ShipAddressInfo)adapter.context).address3.setText(adapter.items.get(position).address3);
      ((ShipAddressInfo)adapter.context).postalCode.setText(adapter.items.get(position).postalCode);
      ((ShipAddressInfo)adapter.context).email.setText(adapter.items.get(position).email);
      ((ShipAddressInfo)adapter.context).phone.setText(adapter.items.get(position).phone);
      ((ShipAddressInfo)adapter.context).cityField.setText(adapter.items.get(position).cityName);
      adapter.items.get(position).stateName.trim();
      // The country is matched case-insensitively against trimmed names in
      // DialogHelper.modelFilter, and the first match's index becomes the spinner position, so the
      // spinner's entries must follow modelFilter order. If no name matches, the spinner keeps its
      // current selection.
      String country = adapter.items.get(position).countryName.trim();
      int m = 0;
      while (m < DialogHelper.modelFilter.size()) {
         if (country.equalsIgnoreCase(DialogHelper.modelFilter.get(m).name.trim())) {
            ((ShipAddressInfo)adapter.context).countrySpinner.setSelected(true);
            ((ShipAddressInfo)adapter.context).countrySpinner.setSelection(m);
            int countryId = DialogHelper.modelFilter.get(m).id;
            break;
         }
         ++m;
      }
      IntelliApp.shipFirstName = adapter.items.get(position).firstName;
      IntelliApp.shipLastName = adapter.items.get(position).lastName;
      IntelliApp.shipCompany = adapter.items.get(position).company;
      IntelliApp.shipCity = adapter.items.get(position).cityName;
      // Only the state is trimmed before it is stored; the other strings are stored as they are. A
      // null stateName or countryName throws, here or earlier at the country lookup.
      IntelliApp.shipState = adapter.items.get(position).stateName.trim();
      IntelliApp.shipCountry = adapter.items.get(position).countryName;
      IntelliApp.shipAddress1 = adapter.items.get(position).address1;
      IntelliApp.shipPostalCode = adapter.items.get(position).postalCode;
      IntelliApp.shipPhone = adapter.items.get(position).phone;
      IntelliApp.shipEmail = adapter.items.get(position).email;
      IntelliApp.shipStateId = adapter.items.get(position).stateId;
      IntelliApp.shipCityId = adapter.items.get(position).cityId;
      IntelliApp.shipCountryId = adapter.items.get(position).countryId;
      IntelliApp.navigationSource = "FromBackOrderReview";
      adapter.dialog.dismiss();
      IntelliApp.reloadShipAddress = true;
      IntelliApp.shipAddressModified = false;
      IntelliApp.shipAddressId = adapter.items.get(position).id;
      DialogHelper.showLoading((ShipAddressInfo)adapter.context, "");
      ApiClient.send(AppConstants.serviceUrl + "getShipMethod", ShipAddressInfo.buildInactiveUserRequest(), (ShipAddressInfo)adapter.context, 70);
   }
}
