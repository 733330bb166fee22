// Stand-in for the Baidu Map SDK (not served by any registry): something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /** Takes this overlay off its map (nothing happens if it is already off). */
    public void remove() {
        map.remove(this);
    }
}
