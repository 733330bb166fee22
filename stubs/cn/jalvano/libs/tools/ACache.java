package cn.jalvano.libs.tools;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): the app's file cache, a folder
 * "ACache" in the app's cache directory. The app only obtains it (get); it stores nothing in it.
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (instance == null || !instance.dir.equals(dir)) {
            dir.mkdirs();
            instance = new ACache(dir);
        }
        return instance;
    }
}
