/*
 * On click, opens the category screen for the vehicle shown on the VIN result page. It passes the
 * variant, SBOM, user, path, VIN, engine number, production date and language as extras. It also
 * joins the page's values into one string that is sent as history.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.VinSrchResltActivity;
import com.evridex.intellicataloge.VinSrchResltCategoryActivity;

public class VinResultClickListener implements View.OnClickListener {
    final VinSrchResltActivity activity;

    public VinResultClickListener(VinSrchResltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The loading dialog is shown and dismissed within this one click; startActivity does not
        // wait for the new screen, so the dialog closes straight away.
        DialogHelper.showLoading(activity, "");

        // Fields are joined in a fixed order with //= between them, so user u and sbom s start the
        // string as u//=s//=, and a null field appears as the text null.
        String history = activity.userId + "//=" + activity.sbom + "//="
                + activity.tveValue + "//=" + activity.modelName + "//="
                + activity.variantName + "//=" + activity.tvVin + "//="
                + activity.tvValue + "//=" + activity.imageData + "//="
                + activity.imagePath + "//=" + activity.variantId + "//=" + activity.svinNo
                + "//=" + activity.sengNo + "//=" + activity.tvCode + "//="
                + activity.languageId;

        Intent intent = new Intent(activity, VinSrchResltCategoryActivity.class);
        // The variant id is sent as both categoryID and ModelID, and isLastLevel starts as false
        // for the top category level.
        intent.putExtra("categoryID", activity.variantId);
        intent.putExtra("ModelID", activity.variantId);
        intent.putExtra("sbomID", activity.sbom);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("KeyPath", activity.imagePath);
        intent.putExtra("vinno", activity.svinNo);
        intent.putExtra("engno", activity.sengNo);
        intent.putExtra("ProdDate", activity.productionDate);
        intent.putExtra("isLastLevel", false);
        intent.putExtra("lngid", activity.languageId);
        intent.putExtra("history", history);
        activity.startActivity(intent);

        DialogHelper.dismissLoading();
    }
}
