/*
 * Callback that receives a latitude, longitude and label to show that place on a map.
 */
package cn.jalvano.charging.listener;

public interface ShowInMapListener {
    void showInLocation(double lat,double lng,String name);
}
