/*
 * Registers a new account from a phone number, an SMS code and a password. Every click goes
 * through click, which branches on the view id. The code button validates the phone and asks
 * PersonPresenter for a code, and the register button validates all inputs before calling
 * presenter.register. Results arrive in getCodeBack, which starts the 60-second lock on the code
 * button, and in success, which saves the user and closes the screen. The timer field is shared
 * between getCodeSuccess and onDestroy so a running countdown can be cancelled.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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

public class RegisterActivity extends MBaseActivity implements IPersonView {

    @Bind(R.id.register_get_code)
    TextView mTvCode;
    @Bind(R.id.register_et_pw)
    EditText mEtPw;
    @Bind(R.id.register_pw_visible)
    ImageView mIvPw;
    @Bind(R.id.register_phone)
    EditText mEtPhone;
    @Bind(R.id.register_code)
    EditText mEtCode;
    @Bind(R.id.register_agreement)
    View mViewAgreement;
    @Bind(R.id.register_agreement_cb)
    CheckBox mViewAgreementCb;

    /**
     * Holds the running countdown so getCodeSuccess can cancel it before starting another and
     * onDestroy can cancel it.
     */
    CountDownTimer timer;
    PersonPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitleText(R.string.register_title);
        presenter = new PersonPresenter(this);
    }


    @OnClick({R.id.register_get_code,
            R.id.register_pw_visible,
            R.id.register,
            R.id.register_agreement,
            R.id.register_agreement_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.register_get_code:
                // Trimmed before checking; an empty or malformed number gets the same prompt, and
                // the request type REGISTERTYPE is the same one register sends.
                String phoneNum = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    toast(R.string.register_get_code_input_phone);
                } else if (!StringUtil.isPhone(phoneNum)) {
                    toast(R.string.register_get_code_input_phone);
                } else {
                    presenter.getEmsCode(phoneNum, NetRequestCode.REGISTERTYPE);
                }
                break;
            case R.id.register_pw_visible:
                // Any input type other than a hidden password counts as the other state and is
                // switched to a hidden password.
                // Both branches put the cursor back at the end after the type changes.
                if (mEtPw.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    Picasso.with(this).load(R.mipmap.register_invisable).into(mIvPw);
                    mEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPw.setSelection(mEtPw.length());
                } else {
                    Picasso.with(this).load(R.mipmap.register_visble).into(mIvPw);
                    mEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPw.setSelection(mEtPw.length());
                }
                break;
            case R.id.register:
                // Checks stop at the first failure, in the order phone, code, password, agreement,
                // and register is called only when all pass; a password of only spaces trims to
                // empty and is rejected.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast(R.string.register_get_code_input_phone);
                } else if (!StringUtil.isPhone(phone)) {
                    toast(R.string.register_get_code_input_phone);
                } else {
                    String code = mEtCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        toast(R.string.register_please_input_code);
                    } else {
                        String pw = mEtPw.getText().toString().trim();
                        if (TextUtils.isEmpty(pw)) {
                            toast(R.string.register_please_input_pw);
                        } else {
                            if(!mViewAgreementCb.isChecked()){
                                new SingleToast(this).showButtomToast(R.string.register_please_agree);
                            }else {
                                presenter.register(phone, NetRequestCode.REGISTERTYPE, code, pw);
                            }
                        }
                    }
                }
                break;
            case R.id.register_agreement:
                // Tapping the agreement row flips the checkbox, so the row and the box share the
                // one state that register reads.
                if (mViewAgreementCb.isChecked()) {
                    mViewAgreementCb.setChecked(false);
                } else {
                    mViewAgreementCb.setChecked(true);
                }
                break;
            case R.id.register_agreement_tv:
                startActivityWithNoData(this, AgreementActivity.class);
                break;
        }
    }

    /**
     * Locks the code button for 60 seconds and updates it once a second. With 59,400 ms left it
     * shows "59s后再次获取" because the division truncates. The button is clickable again only in
     * onFinish. A countdown still running from an earlier code is cancelled first.
     */
    private void getCodeSuccess() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setText(millisUntilFinished / 1000 + "s后再次获取");
                mTvCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvCode.setText("获取验证码");
                mTvCode.setClickable(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Cancelling matters here: otherwise a later tick or onFinish would write to mTvCode,
        // which unbind has just set to null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused EditText hides the keyboard and is then dispatched normally;
        // other actions go to the window first and reach onTouchEvent only if it does not consume
        // them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch is strictly outside its window
     * bounds, so a touch on the edge also hides the keyboard; any other focused view, or none,
     * returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getCodeBack() {
        // The toast shows first, then getCodeSuccess restarts the countdown, cancelling one still
        // running.
        toast(R.string.register_get_code_success);
        getCodeSuccess();
    }

    @Override
    public void success(User user) {
        try {
            // Login state and the LoginActivity removal are applied only after the user is saved;
            // a false result or any exception leaves the screen open with the register_again
            // prompt.
            boolean isSave = dbManager.saveBindingId(user);
            if (isSave) {
                MApplication.islogin=true;
                MApplication.user=user;
                ActivityTack.getInstanse().removeActivityByClass(LoginActivity.class);
                finish();
            }else {
                toast(R.string.register_again);
            }
        }catch (Exception e){
            toast(R.string.register_again);
        }
    }

    @Override
    public void showLoading() {
        showProressviewBar();
    }

    @Override
    public void hideLoading() {
        removeProressviewBar();
    }

    @Override
    public void toast(String msg) {
        new SingleToast(this).showButtomToast(msg);
    }

    @Override
    public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override
    public String getUserToken() {
        // Always null on this screen, unlike ReadyChargeActivity, which returns the logged-in
        // user's cuId.
        return null;
    }

    @Override
    public void showError(String err) {
        toast(err);
    }
}
