package cn.jalvano.charging.util;

import android.content.pm.PackageManager;

import cn.jalvano.charging.app.MApplication;

public class AppUtil {

    /**
     * Whether the app with this package name is installed on the device.
     */
    public static boolean isInstallByread(String packageName) {
        try {
            MApplication.getGlobalContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
