// Replacement for Baidu's clusterutil (not served by any registry): items that lie close together
// at the current zoom, shown by one marker at the first item's position.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Cluster<T extends ClusterItem> {
    final List<T> items = new ArrayList<>();

    public LatLng getPosition() {
        return items.get(0).getPosition();
    }

    public List<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
