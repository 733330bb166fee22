package cn.jalvano.charging.util;

import android.content.Context;

import cn.jalvano.libs.tools.LogUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class Util {

    /**
     * Sets the push alias and tags of this device; an empty alias and set clear them.
     */
    public static void addJPushTag(Context context, String alias, Set<String> tags) {
        JPushInterface.setAliasAndTags(context.getApplicationContext(), alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                LogUtil.info("JPush alias/tags result " + code + ": " + alias + " " + tags);
            }
        });
    }
}
