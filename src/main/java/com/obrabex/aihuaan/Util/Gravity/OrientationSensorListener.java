/*
 * Turns each accelerometer event into a clockwise rotation angle and posts it as arg1 of a
 * WHAT_ORIENTATION message to the handler. No state is kept between events, and a message is sent
 * even when the angle is unknown.
 */
package com.obrabex.aihuaan.Util.Gravity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * 由重力加速度算出手机顺时针转过的角度（0-359，平放时为 -1），发给 Handler
 */
public class OrientationSensorListener implements SensorEventListener {
    private static final int ORIENTATION_UNKNOWN = -1;

    private Handler handler;

    public OrientationSensorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        int orientation = ORIENTATION_UNKNOWN;
        // 手机不是平放时才有方向
        if ((x * x + y * y) * 4 >= z * z) {
            float angle = (float) Math.toDegrees(Math.atan2(-y, x));
            // E.g. held upright, values[1] about 9.8 gives y -9.8, atan2 90 and orientation 0;
            // values[0] about 9.8 gives 180, so -90.
            orientation = 90 - Math.round(angle);
            while (orientation >= 360) {
                orientation -= 360;
            }
            // 90 minus an angle in (-180, 180] can be as low as -90; adding 360 keeps the result
            // in 0 to 359.
            while (orientation < 0) {
                orientation += 360;
            }
        }
        // With no handler the angle is computed and dropped.
        if (handler != null) {
            handler.obtainMessage(ChangeOrientationHandler.WHAT_ORIENTATION, orientation, 0).sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
