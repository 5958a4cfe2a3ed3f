/*
 * Second stage of route display on TrackerActivity. In the background it parses the directions
 * JSON text into routes, each a list of lat/lng maps. On the main thread it fills the step list
 * and builds the polyline. The parsed object is kept in the activity's directionsJson because
 * drawRoute reads the steps from it again. RouteFetchTask starts this task with the downloaded
 * text.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.evridex.intellicataloge.R;
import com.evridex.intellicataloge.TrackerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RouteDrawTask extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {
    final TrackerActivity activity;

    RouteDrawTask(TrackerActivity activity) {
        super();
        this.activity = activity;
    }

    protected List<List<HashMap<String, String>>> parseDirections(String... args) {
        List<List<HashMap<String, String>>> result;

        try {
            // Any failure here, such as a missing argument, empty text or invalid JSON, is caught
            // and gives an empty list, so drawRoute shows the no-path toast.
            activity.directionsJson = new JSONObject(args[0]);
            result = new DirectionsParser().parseRoutes(activity.directionsJson);

            if (result == null) {
                result = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }

        return result;
    }

    protected void drawRoute(List<List<HashMap<String, String>>> routeList) {
        // The loading dialog closes first, whether or not a route was found.
        DialogHelper.dismissLoading();
        if (routeList.size() > 0) {
            ArrayList<AddressInfo> addressList = DirectionsParser.parseSteps(activity.directionsJson);
            if (addressList.size() > 0) {
                activity.routeSummaryText.setVisibility(View.VISIBLE);
                // The summary uses only the first step: phone X and name Y give X  (  Y  ).
                String phone = addressList.get(0).getPhone() + "  (  " + addressList.get(0).getName() + "  )";
                activity.routeSummaryText.setText(phone);
                activity.stepsAdapter = new HtmlDescriptionAdapter(activity, addressList);
                activity.stepsListView.setAdapter(activity.stepsAdapter);
                activity.stepsContainer.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < routeList.size(); i++) {
                ArrayList<LatLng> points = new ArrayList<LatLng>();
                // lineOptions is replaced for each route, so after the loop it holds only the last
                // route's points, and that is the line MapRefreshRunnable adds.
                activity.lineOptions = new PolylineOptions();

                List<HashMap<String, String>> path = routeList.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    // Each point map must hold lat and lng as decimal text for Double.parseDouble.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    points.add(new LatLng(lat, lng));
                }

                activity.lineOptions.addAll(points);
                activity.lineOptions.width(8f);
                activity.lineOptions.color(activity.getResources().getColor(R.color.HotChili));
            }

            // The line is added only when the map exists, through a later message on the main
            // thread's queue, where onPostExecute runs.
            if (activity.map != null) {
                new Handler().post(new MapRefreshRunnable(this));
            }
        } else {
            Toast.makeText(activity, "There is no path available between origin and destination !!!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected List<List<HashMap<String, String>>> doInBackground(String... args) {
        return parseDirections(args);
    }

    @Override
    protected void onPostExecute(List<List<HashMap<String, String>>> result) {
        drawRoute(result);
    }
}
