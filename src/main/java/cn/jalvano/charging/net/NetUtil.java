/*
 * Builds the common query-string tail for requests and gathers client details. fixUrl joins the
 * platform, interface version, app version from the package manager, a language bucket from the
 * default locale, and the token. The version and OS helpers read from the application context and
 * Build, and return an empty string instead of throwing when the package lookup fails.
 */
package cn.jalvano.charging.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.libs.tools.LogUtil;

import java.util.Locale;

public class NetUtil {

    public static final String INTERVERSION = "1.0";
    
    public static String fixUrl(String startStr,String access_token) {
        StringBuffer sb =  new StringBuffer();
        // startStr is used as is, so it must already end with the separator the caller needs, such
        // as '?' or '&'; a null token becomes the text "null". Example: "x?" and token "abc" on an
        // English device give "x?os=android&v=1.0&av=<version>&lang=en&token=abc".
        sb.append(startStr+"os=android"+ "&v=").append(INTERVERSION).append("&av=").append(getVersionName()).append("&lang=").append(getLanguage()).append("&token="+access_token);
        return sb.toString();
    }

    public static String getVersionName() {
        String version = "";
        try {
            PackageManager packageManager = MApplication.getGlobalContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(MApplication.getGlobalContext().getPackageName(), 0);
            // If the package has no versionName this returns null, whereas getAppVersionName
            // returns an empty string.
            version = packInfo.versionName;
        }catch (Exception e){

        }
        return version;
    }

    public static String getAppVersionName(){
        String versionName = "";
        try{
            PackageManager pm = MApplication.getGlobalContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(MApplication.getGlobalContext().getPackageName(),0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        }catch(Exception e){

        }
        return versionName;
    }

    public static String getOsVersion(){
        // Three comma-separated parts: device model, SDK level, release string.
        return Build.MODEL+","+Build.VERSION.SDK_INT+","+Build.VERSION.RELEASE;
    }

    public static String getLanguage(){
        String language = Locale.getDefault().getLanguage();
        LogUtil.info(language);
        // A language code containing "zh" maps to cn, one containing "ja" or equal to "ko" in any
        // case maps to jp, all others to en; e.g. "ko" gives jp and "fr" gives en.
        return (language.contains("zh"))?"cn": (language.contains("ja")||language.equalsIgnoreCase("ko")) ?"jp":"en";
    }
}
