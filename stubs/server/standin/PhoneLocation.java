// Stand-in for the phone's position fix, as AMap's location client (com.amap.api.location) hands it to the app.
package standin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap's location jar can't fix a position under Robolectric (its GPS path calls the GpsStatus API
 * that SDK 35 dropped, its network path needs AMap's servers), so this shadow of AMapLocationClient
 * (robolectric.properties names it) answers each startLocation with the phone's position: the
 * WGS-84 point that the setting "phone.location" (LAT,LNG) or the start's step location:LAT,LNG
 * gives, turned into AMap's GCJ-02 by the jar's own CoordinateConverter, as a GPS fix (error 0).
 * With no position set it answers AMap's failure (error 13, no fix), so the app's failure path
 * runs. A client started for more than one fix gets the new position each time the step sets one.
 */
@Implements(value = AMapLocationClient.class, isInAndroidSdk = false)
public class PhoneLocation {
    private static double[] position;
    private static final List<PhoneLocation> started = new ArrayList<>();

    private Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocation last;

    /** The phone's position from now on: {latitude, longitude} in WGS-84, or null for none. */
    static void set(double[] latLng) {
        position = latLng;
        for (PhoneLocation client : new ArrayList<>(started)) {
            client.post();
        }
    }

    /** The setting "phone.location" (LAT,LNG), or null when it is not set. */
    static double[] setting() {
        return parse(System.getProperty("phone.location", ""));
    }

    /** "LAT,LNG" as {latitude, longitude}; empty or "none" as null. */
    static double[] parse(String latLng) {
        String text = latLng.trim();
        if (text.isEmpty() || text.equals("none")) {
            return null;
        }
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** A new start of the phone: no client runs, the position is the setting's. */
    static void reset() {
        started.clear();
        position = setting();
    }

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context.getApplicationContext();
    }

    @Implementation
    protected void __constructor__(Context context, Intent intent) {
        __constructor__(context);
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    @Implementation
    protected void startLocation() {
        if (!started.contains(this)) {
            started.add(this);
        }
        post();
    }

    @Implementation
    protected void stopLocation() {
        started.remove(this);
    }

    @Implementation
    protected boolean isStarted() {
        return started.contains(this);
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return last;
    }

    @Implementation
    protected void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    // The fix comes on the main looper, as the jar delivers it; a single-fix client stops after it.
    private void post() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started.contains(PhoneLocation.this)) {
                    return;
                }
                AMapLocation fix = fix();
                if (fix.getErrorCode() == 0) {
                    last = fix;
                }
                if (option.isOnceLocation()) {
                    started.remove(PhoneLocation.this);
                }
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    private AMapLocation fix() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setTime(System.currentTimeMillis());
        if (position == null) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            fix.setErrorInfo("no fix: the phone has no GPS, Wi-Fi or cell position");
            return fix;
        }
        try {
            DPoint gcj = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                    .coord(new DPoint(position[0], position[1])).convert();
            fix.setLatitude(gcj.getLatitude());
            fix.setLongitude(gcj.getLongitude());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        fix.setAccuracy(10);
        return fix;
    }
}
