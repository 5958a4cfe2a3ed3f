/*
 * Positive button of the order dialog. With a network available it shows a loading dialog and
 * posts the buildRequest body for the captured assembly id to the "AccidentalAssemblyOrder"
 * service; otherwise it shows the no-internet dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evridex.intellicataloge.AccidentalImageViewActivity;

class OrderConfirmListener implements DialogInterface.OnClickListener {

	final OrderDialogListener orderDialog;
	final String assemblyId;
	
	OrderConfirmListener(OrderDialogListener orderDialog, String assemblyId) {
		this.orderDialog = orderDialog;
		this.assemblyId = assemblyId;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		
		if (DialogHelper.isNetworkAvailable(orderDialog.adapter.activity)) {
			DialogHelper.showLoading(orderDialog.adapter.activity, "");	
			// The adapter's activity is cast to AccidentalImageViewActivity, so a different host
			// activity throws ClassCastException here.
			ApiClient.sendRequest(AppConstants.serviceUrl
					+ "AccidentalAssemblyOrder",
					orderDialog.adapter.buildRequest(assemblyId),
					(AccidentalImageViewActivity) orderDialog.adapter.activity,
					57);
		
		} else {
			DialogHelper.showNoInternetDialog(orderDialog.adapter.activity);
		}
	}

}
