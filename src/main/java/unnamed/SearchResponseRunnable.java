/*
 * Closes the loading dialog, then handles a model search reply on the ModalSearch screen. When
 * isSuccess() reports false and the code is 88, the raw JSON is parsed into searchResult. Its
 * child models then fill the result list through a ModelAdapter, and the count is shown beside it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.ModalSearch;

public class SearchResponseRunnable implements Runnable {

    final ModalSearch search;
    final ApiResponse response;
    final int requestCode;

    public SearchResponseRunnable(ModalSearch  search, ApiResponse  response, int requestCode) {
        this.search = search;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {

            DialogHelper.dismissLoading();

            if (response.isSuccess()) {
                Toast.makeText(search, "Response Not Found", Toast.LENGTH_SHORT).show();
                return;
            }

            if (requestCode == 88) {
                if (response != null) {
                    // searchResult stays on the screen object, so the adapter and later handlers
                    // read this same parsed tree.
                    search.searchResult = ResponseParser.parseVehicleModel(response.getRawJson());
                    if (search.searchResult.getChildren().size() > 0) {
                        // The count is shown in brackets, for example "(4)" for four models; with
                        // no models only a toast appears and the old list stays.
                        search.emptyText.setText("("+search.searchResult.getChildren().size() + ")");
                        search.emptyText.setVisibility(View.VISIBLE);
                        ModelAdapter modelAdapter = new ModelAdapter(search, search.searchResult.getChildren(), search.userId, search.languageId);
                        search.resultList.setAdapter(modelAdapter);
                    } else
                        Toast.makeText(search, "No Model Found.", Toast.LENGTH_SHORT).show();
                }
            }
        }


}
