// Stand-in for the Baidu Map SDK (not served by any registry): how the renderer would draw the
// device's location; nothing draws, so it keeps nothing.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
