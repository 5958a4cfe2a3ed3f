/*
 * First stage of route display: downloads the directions text for the URL passed as the first
 * execute argument on a background thread, then starts RouteDrawTask with that text on the main
 * thread. A failed download is logged and passed on as an empty string, which RouteDrawTask turns
 * into its no-path message.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.evridex.intellicataloge.TrackerActivity;

public class RouteFetchTask extends AsyncTask<String, Void, String> {
    final TrackerActivity activity;

    private RouteFetchTask(TrackerActivity activity) {
        super();
        this.activity = activity;
    }

    public RouteFetchTask(TrackerActivity activity, AccessMarker o) {
        this(activity);
    }

    protected String downloadDirections(String... url) {
        String data = "";
        try {
            HttpFetcher http = new HttpFetcher();
            data = http.fetchUrl(url[0]);
        } catch (Exception e) {
            Log.d("Background Task", e.toString());
        }
        return data;
    }

    protected void startRouteParsing(String result) {
        super.onPostExecute(result);
        RouteDrawTask parserTask = new RouteDrawTask(activity);
        parserTask.execute(result);
    }

    @Override
    protected String doInBackground(String... url) {
        return downloadDirections(url);
    }

    @Override
    protected void onPostExecute(String result) {
        startRouteParsing(result);
    }
}
