/*
 * Shows the welcome layout with a transparent status bar, starts HomeActivity at once and finishes
 * itself, so going back does not return here.
 */
package cn.jalvano.charging.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jalvano.charging.R;
import cn.jalvano.charging.util.StatusBarUtil;

public class WelcomeAcitvity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_acitvity);
        StatusBarUtil.setTransparent(this);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
