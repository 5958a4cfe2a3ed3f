// Stand-in for Google Play services maps (not served here): a plain view with no map tiles. It
// draws the lines and markers of its GoogleMap, scaled so that all of them fit.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LatLng> all = new ArrayList<LatLng>();
        for (PolylineOptions line : map.getPolylines()) {
            all.addAll(line.getPoints());
        }
        for (MarkerOptions marker : map.getMarkers()) {
            all.add(marker.getPosition());
        }
        if (all.isEmpty()) {
            return;
        }
        double minLat = all.get(0).latitude, maxLat = minLat;
        double minLng = all.get(0).longitude, maxLng = minLng;
        for (LatLng p : all) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        float pad = 24f;
        float w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        double spanLat = Math.max(maxLat - minLat, 1e-9), spanLng = Math.max(maxLng - minLng, 1e-9);
        double scale = Math.min(w / spanLng, h / spanLat);

        for (PolylineOptions line : map.getPolylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            LatLng prev = null;
            for (LatLng p : line.getPoints()) {
                if (prev != null) {
                    canvas.drawLine(x(prev, minLng, scale, pad), y(prev, maxLat, scale, pad),
                            x(p, minLng, scale, pad), y(p, maxLat, scale, pad), paint);
                }
                prev = p;
            }
        }
        paint.setStrokeWidth(1f);
        paint.setTextSize(24f);
        for (MarkerOptions marker : map.getMarkers()) {
            float mx = x(marker.getPosition(), minLng, scale, pad);
            float my = y(marker.getPosition(), maxLat, scale, pad);
            paint.setColor(Color.RED);
            canvas.drawCircle(mx, my, 10f, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), mx + 14f, my, paint);
            }
        }
    }

    private static float x(LatLng p, double minLng, double scale, float pad) {
        return (float) (pad + (p.longitude - minLng) * scale);
    }

    private static float y(LatLng p, double maxLat, double scale, float pad) {
        return (float) (pad + (maxLat - p.latitude) * scale);
    }
}
