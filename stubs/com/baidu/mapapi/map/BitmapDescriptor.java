// Stand-in for the Baidu Map SDK (not served by any registry): a marker's icon, kept as the
// resource it was made from (nothing draws it).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
