package cn.jalvano.libs.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): shows a short toast at the
 * bottom of the screen; a new one replaces the one still showing, so only a single toast is seen.
 */
public class SingleToast {
    private static Toast current;
    private final Context context;

    public SingleToast(Context context) {
        this.context = context;
    }

    public void showButtomToast(String msg) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        current.show();
    }

    public void showButtomToast(int resId) {
        showButtomToast(context.getString(resId));
    }
}
