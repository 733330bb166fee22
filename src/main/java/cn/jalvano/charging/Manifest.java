/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package cn.jalvano.charging;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.jalvano.charging.permission.JPUSH_MESSAGE";
    }
}
