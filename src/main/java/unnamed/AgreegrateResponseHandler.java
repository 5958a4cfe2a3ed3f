/*
 * Fills the Agreegrate screen with aggregate categories when a request tagged 88 returns. The raw
 * JSON is parsed into a tree, its child count goes into the header, and an AggregateAdapter over
 * the children is set on the list.
 */
package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.Agreegrate;

public class AgreegrateResponseHandler implements Runnable {
    final Agreegrate activity;
    final ApiResponse response;
    final int requestCode;

    public AgreegrateResponseHandler(Agreegrate agreegrate, ApiResponse apiResponse, int requestCode) {
        this.activity = agreegrate;
        this.response = apiResponse;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // Dismissed first so the loading dialog closes on every path, including the isSuccess
        // toast and unknown request codes.
        DialogHelper.dismissLoading();

        if (response.isSuccess()) {
            Toast.makeText(activity, "Response Not Found", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 88) {
            activity.aggregateData = ResponseParser.parseCategories(response.getRawJson());
            activity.headerText.setText("(" + activity.aggregateData.getChildren().size() + ")");

            AggregateAdapter aggregateAdapter = new AggregateAdapter(
                    activity, activity.aggregateData.getChildren(),
                    activity.userId, activity.languageId, activity.modelId, activity.description);
            activity.aggregateListView.setAdapter(aggregateAdapter);
        }
    }
}
