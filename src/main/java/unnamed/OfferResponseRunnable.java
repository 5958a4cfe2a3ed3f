/*
 * Closes the shared loading dialog, then shows the response body as a short toast on the offer
 * screen, but only when the call succeeded and the body is not empty.
 */
package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.OfferActivity;

public class OfferResponseRunnable implements Runnable {

    final OfferActivity activity;
    final ApiResponse response;

    public OfferResponseRunnable(OfferActivity activity, ApiResponse  response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        DialogHelper.dismissLoading();

        if (response.isSuccess() && !response.getBody().equals("")) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        }
    }
}
