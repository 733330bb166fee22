package cn.jalvano.libs.tools;

import android.content.Context;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): converts density-independent
 * pixels to pixels for the screen of the given context.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
