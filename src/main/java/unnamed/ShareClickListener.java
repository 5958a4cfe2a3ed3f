/*
 * Share-button handler for an order row: it records the row's part number on the adapter and
 * strips the "Intellinet" marker ("ABC123Intellinet" becomes "ABC123"). It passes that to the
 * database helper's getSummary and shows the result in an order-detail dialog.
 */
package unnamed;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    @Override
    public  void  onClick(View v)
    {
        String tempString;
        int position = (Integer)v.getTag();

        adapter.selectedPartNumber = adapter.items.get(position).getPartNumber();

        String split[] = adapter.selectedPartNumber.split("Intellinet");

        tempString = adapter.dbHelper.getSummary(split[0]);

        DialogHelper.showOrderDetail(adapter.activity, tempString);
    }
    ShareClickListener(OrderListAdapter orderlistadapter) {
        adapter = orderlistadapter;
    }
}
