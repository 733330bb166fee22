/*
 * Password-reset screen where the user enters a phone number, requests a verification code, and
 * then submits the phone, code and new password. onCreate binds the views, creates a
 * PersonPresenter with this activity as its IPersonView, and at once clears the locally stored
 * user. click checks the input and passes it to the presenter, which reports back through
 * getCodeBack, success, showError and the loading callbacks. A successful code request starts a
 * 60-second countdown that blocks further requests. dispatchTouchEvent hides the soft keyboard
 * when a press lands outside the focused EditText.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.net.NetRequestCode;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.presenter.PersonPresenter;
import cn.jalvano.charging.ui.view.IPersonView;
import cn.jalvano.libs.tools.ActivityTack;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.tools.StringUtil;

import com.squareup.picasso.Picasso;

/**
 * 忘记密码
 *
 */
public class ForgetActivity extends MBaseActivity implements IPersonView {

    /**
     * Filled by the generated binder in ButterKnife.bind and set to null again by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.forget_et_pw)
    EditText mEtPw;
    @Bind(R.id.forget_get_code)
    TextView mTvCode;
    @Bind(R.id.forget_pw_visible)
    ImageView mIvPw;
    @Bind(R.id.forget_phone)
    EditText mEtPhone;
    @Bind(R.id.forget_code)
    EditText mEtCode;
    /**
     * Created in onCreate after the views are bound, and given this activity as the view it
     * reports back to.
     */
    PersonPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        this.setTitleText(R.string.forget_title);
        presenter = new PersonPresenter(this);
        // Runs on every creation, so opening this screen logs the user out locally before any
        // reset has finished.
        delete();
    }

    /**
     * Deletes every stored User through the inherited dbManager and then clears the global login
     * flag. If the delete throws, the exception is swallowed and islogin keeps its old value,
     * because the flag is set only after the delete.
     */
    private void delete(){
        try {
            dbManager.delete(User.class);
            MApplication.islogin = false;
        }catch (Exception e){
        }
    }

    @OnClick({R.id.forget_get_code, R.id.forget_pw_visible, R.id.forget_submit}) public void click(
            View view) {
        switch (view.getId()) {
            // An empty number and a malformed number both show the same prompt.
            case R.id.forget_get_code:
                String phoneNum = mEtPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNum)){
                    toast(R.string.register_get_code_input_phone);
                    return;
                }
                if(!StringUtil.isPhone(phoneNum)){
                    toast(R.string.register_get_code_input_phone);
                    return;
                }
                // The countdown does not start here; it starts only when the presenter calls
                // getCodeBack after the request succeeds.
                presenter.getEmsCode(phoneNum, NetRequestCode.FORGETTYPE);
                break;
            case R.id.forget_pw_visible:
                // The input type is compared against the exact combined flags. Only a
                // hidden-password field switches to visible; any other type, including the visible
                // one, switches back to hidden. The icon changes to match.
                if (mEtPw.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT)) {
                    Picasso.with(this).load(R.mipmap.register_invisable).into(mIvPw);
                    mEtPw.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Moves the cursor to the end of the text after the type change.
                    mEtPw.setSelection(mEtPw.length());
                } else {
                    Picasso.with(this).load(R.mipmap.register_visble).into(mIvPw);
                    mEtPw.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEtPw.setSelection(mEtPw.length());
                }
                break;
            // Checks run in order: phone, then code, then password. The first failing check shows
            // its message and stops.
            case R.id.forget_submit:
                String phone = mEtPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    toast(R.string.register_get_code_input_phone);
                    return;
                }
                if(!StringUtil.isPhone(phone)){
                    toast(R.string.register_get_code_input_phone);
                    return;
                }
                String code = mEtCode.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    toast(R.string.register_please_input_code);
                    return;
                }
                String pw = mEtPw.getText().toString().trim();
                if(TextUtils.isEmpty(pw)){
                    toast(R.string.register_please_input_pw);
                    return;
                }
                // The reset goes through the same register call as sign-up, and FORGETTYPE marks
                // it as a reset.
                presenter.register(phone, NetRequestCode.FORGETTYPE, code, pw);
                break;
        }
    }

    /**
     * Kept in a field so that onDestroy can cancel it.
     */
    CountDownTimer timer;

    private void getCodeSuccess() {
        // Runs 60000 ms in steps of 1000 ms, and the label shows whole seconds through integer
        // division: with 59500 ms left it reads "59s后再次获取". onFinish restores the label and makes
        // the button clickable again.
        timer = new CountDownTimer(60000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                mTvCode.setText((millisUntilFinished / 1000) + "s后再次获取");
                mTvCode.setClickable(false);
            }

            @Override public void onFinish() {
                mTvCode.setText("获取验证码");
                mTvCode.setClickable(true);
            }
        };
        timer.start();
    }

    /**
     * The timer is cancelled here so that later ticks cannot write to mTvCode after unbind has set
     * it to null.
     */
    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) can hide the keyboard. Other actions go to the window and
        // then to onTouchEvent, the same route the default dispatch uses.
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
     * Returns true only when the focused view is an EditText and the press falls outside its
     * window bounds. The comparisons are strict, so a press exactly on an edge counts as outside.
     * Example: a field at (40,200) that is 300×60 spans x 40–340 and y 200–260, so a press at
     * (100,300) returns true.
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
     * Presenter callback after the code request succeeds: it confirms the request to the user and
     * starts the countdown.
     */
    @Override public void getCodeBack() {
        toast(R.string.register_get_code_success);
        getCodeSuccess();
    }


    /**
     * If saveBindingId returns false or throws, a retry prompt is shown and the screen stays open.
     * If it succeeds, the user becomes the global logged-in user, LoginActivity is removed from
     * the activity stack, and this screen finishes.
     */
    @Override public void success(User user) {
        try {
            boolean isSave = dbManager.saveBindingId(user);
            if (isSave) {
                MApplication.islogin = true;
                MApplication.user = user;
                ActivityTack.getInstanse().removeActivityByClass(LoginActivity.class);
                finish();
            } else {
                toast(R.string.register_again);
            }
        } catch (Exception e) {

            toast(R.string.register_again);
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
     * The reset flow sends no user token and returns null.
     */
    @Override public String getUserToken() {
        return null;
    }

    @Override public void showError(String err) {
        toast(err);
    }
}
