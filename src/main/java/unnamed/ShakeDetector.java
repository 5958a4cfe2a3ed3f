/*
 * Turns three-axis sensor readings into shake events. A reading counts when its axis sum differs
 * by more than 10 from the last counted sum, and counted readings must follow each other within
 * 200 ms. The third one, if within 400 ms of the first, calls onShake and starts over.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {
    private long firstShakeTime = 0;
    private int shakeCount = 0;
    private long lastShakeTime;
    private ActionCallback listener;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastZ = 0.0f;

    private void resetState() {
        this.firstShakeTime = 0;
        this.shakeCount = 0;
        this.lastShakeTime = 0;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
        this.lastZ = 0.0f;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (Math.abs(x + y + z - this.lastX - this.lastY - this.lastZ) > 10.0f) {
            long now = System.currentTimeMillis();
            if (this.firstShakeTime == 0) {
                this.firstShakeTime = now;
                this.lastShakeTime = now;
            }
            // A gap of 200 ms or more clears all state, and the reading that found the gap is
            // dropped rather than starting a new run. Example: counted readings at 0, 150 and 300
            // ms reach count 3, and 300 < 400, so the listener fires.
            if (now - this.lastShakeTime < 200) {
                this.lastShakeTime = now;
                ++this.shakeCount;
                this.lastX = x;
                this.lastY = y;
                this.lastZ = z;
                if (this.shakeCount >= 3 && now - this.firstShakeTime < 400) {
                    // setListener must have been called before the third counted reading, since
                    // listener is used without a null check.
                    this.listener.onShake();
                    this.resetState();
                }
            } else {
                this.resetState();
            }
        }
    }
}
