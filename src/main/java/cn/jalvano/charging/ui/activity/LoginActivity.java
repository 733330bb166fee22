/*
 * Login screen that checks the mobile number and password and passes them to
 * PersonPresenter.login. It can also open the registration and password-reset screens. The
 * presenter reports back through the IPersonView callbacks, and success stores the user, marks the
 * app as logged in and closes the screen. The keyboard-hiding touch handling works the same way as
 * in ForgetActivity.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.presenter.PersonPresenter;
import cn.jalvano.charging.ui.view.IPersonView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.tools.StringUtil;

/**
 * 登录
 */
public class LoginActivity extends MBaseActivity implements IPersonView  {

    @Bind(R.id.login_et_account)
    EditText mEtAccount;
    @Bind(R.id.login_et_pw)
    EditText mEtPw;
    PersonPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        this.setTitleText(R.string.login_title);
        presenter = new PersonPresenter(this);
    }

    @OnClick({R.id.login_submit, R.id.login_quick_register, R.id.login_forget_pw})
    public void click(View v){
        switch (v.getId()){
            case R.id.login_submit:
                // Both values are trimmed before any check, so input made only of spaces counts as
                // empty.
                String mobile =  mEtAccount.getText().toString().trim();
                String pwd = mEtPw.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)){
                    toast(R.string.register_get_code_input_phone);
                    return;
                }
                // Uses isPhoneNumberValid, a different check from the isPhone used on the reset
                // screen.
                if(!StringUtil.isPhoneNumberValid(mobile)){
                    toast(R.string.register_get_code_input_phone);
                    return;
                }
                // The password is checked only after the mobile number has passed both of its
                // checks.
                if(TextUtils.isEmpty(pwd)){
                    toast(R.string.register_please_input_pw);
                    return;
                }
                presenter.login(mobile, pwd);
                break;
            case R.id.login_quick_register:
                // Both screens open without extras, and this activity stays on the stack under
                // them. ForgetActivity removes it once a reset succeeds.
                startActivityWithNoData(this, RegisterActivity.class);
                break;
            case R.id.login_forget_pw:
                startActivityWithNoData(this, ForgetActivity.class);
                break;
        }
    }

    /**
     * Unbinding clears the two bound fields before the base class tears down.
     */
    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press can hide the keyboard. Every other action takes the default route to the
        // window and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the press lands strictly outside its window
     * rectangle. A press on the field's own edge counts as outside.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Left empty because this screen never requests a verification code.
     */
    @Override public void getCodeBack() {

    }

    /**
     * If the user is saved, it becomes the global logged-in user and the screen closes. If saving
     * returns false or throws, the user is asked to log in again and stays here.
     */
    @Override public void success(User user) {
        try {
            boolean isSave = dbManager.saveBindingId(user);
            if (isSave) {
                MApplication.islogin = true;
                MApplication.user = user;
                finish();
            } else {
                toast("请重新登录");
            }
        } catch (Exception e) {

            toast("请重新登录");
        }
    }

    @Override public void showLoading() {
        showProressviewBar();
    }

    @Override public void hideLoading() {
        removeProressviewBar();
    }

    @Override public void toast(String msg) {
        new SingleToast(this).showButtomToast(msg);
    }

    @Override public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    /**
     * Login does not send a user token, so this returns null.
     */
    @Override public String getUserToken() {
        return null;
    }

    @Override public void showError(String err) {
        toast(err);
    }
}
