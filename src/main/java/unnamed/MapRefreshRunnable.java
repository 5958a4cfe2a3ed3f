/*
 * Posted by RouteDrawTask to add the activity's prepared polyline to its map and then call
 * TrackerActivity.onRouteDrawn.
 */
package unnamed;

import com.evridex.intellicataloge.TrackerActivity;

class MapRefreshRunnable implements Runnable {
    final RouteDrawTask task;

    MapRefreshRunnable(RouteDrawTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.map.addPolyline(task.activity.lineOptions);
        TrackerActivity.onRouteDrawn(task.activity);
    }
}
