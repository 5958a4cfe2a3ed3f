// Stand-in for Google Play services maps (not served here): a plain map that keeps the lines and
// markers added to it and has the view that shows it redraw them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private final MapView view;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public void clear() {
        polylines.clear();
        markers.clear();
        view.invalidate();
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
