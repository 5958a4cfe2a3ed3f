/*
 * Checks for a newer app version during splash. The background step fetches the latest version
 * text for the URL in the first argument, and the main thread compares it with the installed
 * version. The upgrade dialog appears only when the installed version is numerically lower; every
 * other outcome calls continueStartup on SplashPageActivity.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.evridex.intellicataloge.SplashPageActivity;

public class VersionCheckTask extends AsyncTask<String, Void, String> {
    final SplashPageActivity activity;

    public VersionCheckTask(SplashPageActivity activity) {
        super();
        this.activity = activity;
    }

    protected String fetchLatestVersion(String... params) {
        return DialogHelper.fetchLatestVersion(params[0]);
    }

    protected void onVersionResult(String result) {
        super.onPostExecute(result);

        String appVersion = DialogHelper.getAppVersion((Context) activity);

        // Both strings must be numeric; a missing or non-numeric value lets the splash continue.
        double currentVersion;
        double version;
        try {
            currentVersion = Double.parseDouble(result);
            version = Double.parseDouble(appVersion);
        } catch (NumberFormatException | NullPointerException e) {
            activity.continueStartup();
            return;
        }

        // Identical text skips the numeric test, and equal values written differently, such as 1.0
        // and 1.00, also continue. The comparison uses doubles, so 1.10 counts as 1.1, which is
        // lower than 1.9.
        if (result.equalsIgnoreCase(appVersion)) {
            activity.continueStartup();
        } else if (version < currentVersion) {
            DialogHelper.showUpgradeDialog(activity, "Application Update is available ", true);
        } else {
            activity.continueStartup();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return this.fetchLatestVersion(params);
    }

    @Override
    protected void onPostExecute(String result) {
        this.onVersionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
