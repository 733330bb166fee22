// Stand-in for the Baidu Map SDK (not served by any registry): the map is a renderer, so nothing
// here draws or loads tiles; the SDK needs no start-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
