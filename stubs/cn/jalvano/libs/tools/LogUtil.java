package cn.jalvano.libs.tools;

import android.util.Log;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): writes the app's debug lines
 * to the Android log.
 */
public class LogUtil {
    private static final String TAG = "charging";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
