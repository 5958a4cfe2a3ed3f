/*
 * Fills a ParsReturnDetails screen from an API reply. A true isSuccess() only toasts the body;
 * request type 14 parses the return items, replacing the screen's partReturnChildren list, and
 * writes summary text fields.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.ParsReturnDetails;

public class ParsReturnDetailsUpdater implements Runnable {
    final ParsReturnDetails returnDetails;
    final ApiResponse response;
    final int requestType;

    public ParsReturnDetailsUpdater(ParsReturnDetails prd,ApiResponse response,int requestType)
    {
        this.returnDetails = prd;
        this.response = response;
        this.requestType = requestType;
    }

    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(returnDetails, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (requestType == 14) {

            returnDetails.partReturnChildren = ResponseParser.parseReturnItems(response.getRawJson());
            String orderNumber;
            String createdDate;

            // With no items the text fields keep their old values. The first item supplies the
            // invoice date and the last the number and total amount; with three items the count
            // text is "3".
            if (returnDetails.partReturnChildren.size() > 0) {
                RequestItem partReturnClass = returnDetails.partReturnChildren.get(0);

                createdDate = partReturnClass.invoiceDate;

                RequestItem partReturnClass2 = returnDetails.partReturnChildren.get(returnDetails.partReturnChildren.size() - 1);

                orderNumber = String.valueOf(partReturnClass2.posNo);

                returnDetails.installationDateText.setText(createdDate);
                returnDetails.installerCodeText.setText(orderNumber);

                returnDetails.returnContactText.setText(String.valueOf(returnDetails.partReturnChildren.size()));
                returnDetails.returnReasonText.setText(AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(returnDetails.partReturnChildren.get(returnDetails.partReturnChildren.size() - 1).totalAmount)));


                // The items layout is hidden unless the seventh settings flag is "1", and nothing
                // here shows it again; settingsFlags needs at least seven entries.
                if (!returnDetails.settingsFlags[6].equals("1")) {
                    returnDetails.partReturnItemsLayout.setVisibility(View.GONE);

                }
            }
        }
    }
}
