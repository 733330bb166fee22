/*
 * Starts the Baidu map SDK, the xUtils framework and JPush at process start, then builds the local
 * database configuration and restores the signed-in user. The results live in public static fields
 * that every screen shares: user and islogin come from the database, and the location fields are
 * written by other code. getDbConfig hands out the same DaoConfig that onCreate built, building it
 * first if it is still missing.
 */
package cn.jalvano.charging.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jalvano.charging.ui.model.entity.User;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;

import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MApplication extends Application {

    private static MApplication appInstances;

    // 缓存对象
    public static User user = null;
    public static boolean islogin = false;
    public static double longitude ,latitude;
    public static String province,city,mLocCity;
    public static double mLoclatitude ,mLoclongitude;
    public static BDLocation location;
    public static DbManager.DaoConfig daoConfig ;

    // Before any other class is loaded, so that classes in a secondary dex file are found.
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getGlobalContext and getApplication work for code that
        // runs during the initialisation below.
        appInstances = this;
        /***
         * 初始化百度地图sdk
         */
        SDKInitializer.initialize(this);
        x.Ext.init(this);
        x.Ext.setDebug(Constant.DEBUG); // 输出debug日志

        // 设置极光推送调试模式
        JPushInterface.setDebugMode(false);
        // 初始化极光推送
        JPushInterface.init(this);

        initDb();
    }

    //获取数据库配置并读取已登录用户
    private static void initDb(){
        daoConfig  = new DbManager.DaoConfig()
                .setDbName("charging.db")
                .setDbVersion(2)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        try {
            user = DbManagerImpl.getInstance(daoConfig).findFirst(User.class);
            if(user!=null && !TextUtils.isEmpty(user.cuId)){
                islogin = true;
            }else{
                islogin = false;
            }
        } catch (DbException e) {
            islogin = false;
        }
    }

    /**
     * Lazily builds the config if it is still null, which also reloads user and islogin as a side
     * effect.
     */
    public static DbManager.DaoConfig getDbConfig(){
        if (daoConfig==null){
            initDb();
        }
        return daoConfig;
    }

    /**
     * Depends on onCreate having set appInstances; called before that, it throws a
     * NullPointerException.
     */
    public static Context getGlobalContext() {
        return appInstances.getApplicationContext();
    }

    public static MApplication getApplication() {
        return appInstances;
    }

}
