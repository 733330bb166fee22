// Stand-in for the Baidu Location SDK (not served by any registry): the device's position comes from
// the settings stub.location.type/latitude/longitude/city/province (stubs/stub.properties; a system
// property wins): type 161 is a network fix (an empty city: no address), any other type a failure
// without a position. start() and requestLocation() hand one fix to the registered listeners on the
// main thread after FIX_MILLIS, the time a device takes to get it; stop() stops delivering.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import stub.StubSettings;

public class LocationClient {
    private static final long FIX_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for a fresh fix; does nothing until started. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        handler.postDelayed(() -> {
            BDLocation location = new BDLocation();
            location.locType = Integer.parseInt(StubSettings.get("stub.location.type"));
            if (location.locType == BDLocation.TypeNetWorkLocation) {
                location.latitude = Double.parseDouble(StubSettings.get("stub.location.latitude"));
                location.longitude = Double.parseDouble(StubSettings.get("stub.location.longitude"));
                location.radius = 40f;
                if (option.isNeedAddress && !StubSettings.get("stub.location.city").isEmpty()) {
                    location.city = StubSettings.get("stub.location.city");
                    location.province = StubSettings.get("stub.location.province");
                }
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }, FIX_MILLIS);
    }
}
