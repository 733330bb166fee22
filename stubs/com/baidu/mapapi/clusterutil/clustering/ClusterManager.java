// Replacement for Baidu's clusterutil (not served by any registry): groups its items by screen
// distance at the map's zoom (Web-Mercator, 256 * 2^zoom pixels round the world) and puts one
// marker per single item (its own icon) or per cluster (a cluster icon titled with the item count)
// on the BaiduMap. It regroups after addItems/clearItems and whenever the zoom changes (as the
// map's OnMapStatusChangeListener), and as the map's OnMarkerClickListener it hands a tapped marker
// to the cluster or item click listener.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** Items closer than this many screen pixels at the current zoom share a marker. */
    private static final double DISTANCE = 80;
    private static final BitmapDescriptor CLUSTER_ICON =
            BitmapDescriptorFactory.fromResource(android.R.drawable.presence_online);

    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
        cluster();
    }

    public void clearItems() {
        items.clear();
        cluster();
    }

    private void cluster() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        clusteredZoom = map.getMapStatus().zoom;
        double worldSize = 256 * Math.pow(2, clusteredZoom);
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            Cluster<T> cluster = new Cluster<>();
            double[] first = pixels(left.get(0).getPosition(), worldSize);
            for (int i = 0; i < left.size(); i++) {
                double[] point = pixels(left.get(i).getPosition(), worldSize);
                if (Math.hypot(point[0] - first[0], point[1] - first[1]) <= DISTANCE) {
                    cluster.items.add(left.remove(i--));
                }
            }
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            if (cluster.getSize() == 1) {
                options.icon(cluster.items.get(0).getBitmapDescriptor());
            } else {
                options.icon(CLUSTER_ICON).title(String.valueOf(cluster.getSize()));
            }
            markers.put((Marker) map.addOverlay(options), cluster);
        }
    }

    /** Web-Mercator pixel coordinates of a point in a world worldSize pixels wide. */
    private static double[] pixels(LatLng position, double worldSize) {
        double sin = Math.sin(Math.toRadians(position.latitude));
        double x = (position.longitude + 180) / 360 * worldSize;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() == 1) {
            return itemClickListener != null && itemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }
}
