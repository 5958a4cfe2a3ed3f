/*
 * Handles the confirm button of one address row: it passes ten address fields of the row's item to
 * the hosting ShipAddressInfo screen through applyAddress, then closes the address dialog. The
 * adapter's context must be a ShipAddressInfo, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.ShipAddressInfo;

class AddressConfirmClickListener implements View.OnClickListener {
    final AddressSelectionAdapter adapter;
    final int position;

    AddressConfirmClickListener(AddressSelectionAdapter adapter2, int position) {
        this.adapter = adapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((ShipAddressInfo) this.adapter.context).applyAddress(
                this.adapter.items.get(this.position).firstName,
                this.adapter.items.get(this.position).lastName,
                this.adapter.items.get(this.position).company,
                this.adapter.items.get(this.position).address1,
                this.adapter.items.get(this.position).countryName,
                this.adapter.items.get(this.position).stateName,
                this.adapter.items.get(this.position).cityName,
                this.adapter.items.get(this.position).postalCode,
                this.adapter.items.get(this.position).email,
                this.adapter.items.get(this.position).phone
        );
        // Dismissing comes after applyAddress, so the dialog closes only if that call returns
        // without throwing.
        this.adapter.dialog.dismiss();
    }
}
