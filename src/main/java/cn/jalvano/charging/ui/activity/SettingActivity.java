/*
 * Shows the settings screen, whose rows open the about and agreement screens and, for a logged-in
 * user, a confirmation dialog for logging out. Logging out deletes the stored user and charge
 * rows, clears the application-wide login state and closes the screen.
 */
package cn.jalvano.charging.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.ChargeModel;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.libs.tools.SingleToast;

import org.xutils.ex.DbException;

public class SettingActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitleText(R.string.setting);
    }


    /**
     * One handler serves all four rows and picks the action from the clicked view's id.
     */
    @OnClick({R.id.setting_check_version, R.id.setting_about_us, R.id.setting_user_agreement, R.id.setting_logout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.setting_check_version:

                break;
            case R.id.setting_about_us:
                startActivityWithNoData(this, AboutUsActivity.class);
                break;
            case R.id.setting_user_agreement:
                startActivityWithNoData(this, AgreementActivity.class);
                break;
            case R.id.setting_logout:
                // Both the login flag and a non-null user are required; if either check fails,
                // tapping log out shows no dialog and no message.
                if (MApplication.islogin && MApplication.user != null) {
                    showLogout();
                }
                break;
        }
    }

    protected void showLogout() {
        // The first listener carries out the logout on confirm. The second is empty, so choosing
        // it changes no state.
        showDialog("提示", "确定要退出登录吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Stored user and charge rows are deleted before the in-memory login is
                    // cleared. If either delete throws, the session stays logged in, the screen
                    // stays open and a message says so.
                    dbManager.delete(User.class);
                    dbManager.delete(ChargeModel.class);
                    MApplication.islogin = false;
                    MApplication.user = null;
                    finish();
                } catch (DbException e) {
                    e.printStackTrace();
                    new SingleToast(SettingActivity.this).showButtomToast("退出登录失败，请重试");
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
