/*
 * Proximity sensor listener: a reading of 3.0 or less opens AcessoryHomeActivity with the user and
 * language extras, unless the host is already an AcessoryHomeActivity. Readings from other sensor
 * types are ignored.
 */
package unnamed;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.evridex.intellicataloge.AcessoryHomeActivity;

class ProximityListener implements SensorEventListener {
    final AccessoryMenuActivity activity;

    ProximityListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        if (e.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // values[0] is the distance in centimetres; 5.0 returns here, while 0.0 or 3.0 goes on
            // to the launch.
            if (!(e.values[0] <= 3.0)) {
                return;
            }
            // Checks the runtime type so the accessory home screen does not start another copy of
            // itself.
            if (!(activity instanceof AcessoryHomeActivity)) {
                Intent intent = new Intent(activity, AcessoryHomeActivity.class);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("lngid", activity.languageId);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        System.out.println();
    }
}
