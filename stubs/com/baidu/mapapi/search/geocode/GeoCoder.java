// Replacement for the Baidu search SDK (not served by any registry): geocodes a city name from the
// small table stub/cities.json (name -> [latitude, longitude]); the address is looked up first,
// then the city. The answer is posted on the main thread: NO_ERROR with the location, or
// RESULT_NOT_FOUND for a name the table does not hold.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GeoCoder {
    private static Map<String, double[]> cities;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        double[] point = cities().get(option.address);
        if (point == null) {
            point = cities().get(option.city);
        }
        GeoCodeResult result = point == null
                ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, new LatLng(point[0], point[1]));
        handler.post(() -> listener.onGetGeoCodeResult(result));
    }

    /** Drops the listener and the answers not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static synchronized Map<String, double[]> cities() {
        if (cities == null) {
            try (InputStream in = GeoCoder.class.getClassLoader().getResourceAsStream("stub/cities.json")) {
                cities = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, double[]>>() { }.getType());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return cities;
    }
}
