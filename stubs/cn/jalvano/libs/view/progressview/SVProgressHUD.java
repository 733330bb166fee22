/*
 * Shows a progress Dialog whose wheel and status line are set by display() on every show call.
 * display() and dismiss() both first remove any pending autoDismiss, so the two-second timer of an
 * earlier info HUD cannot close a HUD shown after it.
 */
package cn.jalvano.libs.view.progressview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): a progress HUD, a small dialog
 * with a spinning wheel and an optional status line. An info HUD shows only its text and closes
 * itself after two seconds.
 */
public class SVProgressHUD {

    /** How the HUD covers the screen; None leaves the screen behind it undimmed. */
    public enum SVProgressHUDMaskType {
        None
    }

    private static final long INFO_MILLIS = 2000;

    private final Dialog dialog;
    private final ProgressBar wheel;
    private final TextView status;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        wheel = new ProgressBar(context);
        layout.addView(wheel);
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        layout.addView(status);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        showWithMaskType(SVProgressHUDMaskType.None);
    }

    public void showWithMaskType(SVProgressHUDMaskType maskType) {
        display(null, true, maskType);
    }

    public void showWithStatus(String text) {
        display(text, true, SVProgressHUDMaskType.None);
    }

    public void showInfoWithStatus(String text, SVProgressHUDMaskType maskType) {
        display(text, false, maskType);
        handler.postDelayed(autoDismiss, INFO_MILLIS);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        dialog.dismiss();
    }

    private void display(String text, boolean spinning, SVProgressHUDMaskType maskType) {
        handler.removeCallbacks(autoDismiss);
        wheel.setVisibility(spinning ? View.VISIBLE : View.GONE);
        status.setText(text);
        status.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (maskType == SVProgressHUDMaskType.None) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }
}
