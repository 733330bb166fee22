/*
 * Lets the user request an invoice for an amount passed in through the launching intent. onCreate
 * inflates the layout, binds the views, creates the presenter and then reads the "money" extra,
 * closing the screen when that extra is absent or empty. Two pairs of check boxes act as single
 * choices. The submit handler checks five text fields in a fixed order before passing everything
 * to the presenter, which reports back through the IOpenTicketView methods. A touch outside a
 * focused EditText hides the soft keyboard.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.presenter.OpenTicketPresenter;
import cn.jalvano.charging.ui.view.IOpenTicketView;
import cn.jalvano.libs.tools.SingleToast;

public class OpenTicketActivity extends MBaseActivity implements IOpenTicketView {

    @Bind(R.id.open_ticket_money)
    TextView mTvMonty;
    @Bind(R.id.open_ticket_title)
    EditText mEtTitle;
    @Bind(R.id.open_ticket_tel)
    EditText mEtTel;
    @Bind(R.id.open_ticket_email)
    EditText mEtEmail;
    @Bind(R.id.open_ticket_post_name)
    EditText mEtPostName;
    @Bind(R.id.open_ticket_post_addr)
    EditText mEtPostAddr;
    @Bind(R.id.open_ticket_cb_elec)
    CheckBox mCbElec;
    @Bind(R.id.open_ticket_cb_service)
    CheckBox mCbService;
    @Bind(R.id.open_ticket_cb_personal)
    CheckBox mCbPersonal;
    @Bind(R.id.open_ticket_cb_company)
    CheckBox mCbCompany;

    OpenTicketPresenter presenter;
    String money = "";//发票的金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before handleIntent,
        // because handleIntent writes to mTvMonty.
        setAbContentView(R.layout.activity_open_ticket);
        ButterKnife.bind(this);
        setTitleText(R.string.open_ticket_title);
        presenter = new OpenTicketPresenter(this);
        handleIntent();
    }

    /**
     * Closes the screen when there is no intent, no extras or an empty amount. Otherwise it shows
     * the amount with the suffix 元, so "25.00" becomes "25.00元".
     */
    private void handleIntent() {
        Intent intent = this.getIntent();
        if (intent == null) {
            this.finish();
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                this.finish();
            } else {
                // The extra is cast to String, so it must have been stored as a String or this
                // line throws ClassCastException. A missing key gives null, which the empty check
                // then treats as absent.
                money = (String) bundle.getSerializable("money");
                if (TextUtils.isEmpty(money)) this.finish();
                else mTvMonty.setText(money + "元");
            }
        }
    }

    @OnClick({R.id.open_ticket_elec, R.id.open_ticket_service, R.id.open_ticket_personal, R.id.open_ticket_company})
    public void click(View view) {
        // Each case checks one box and clears its partner, so a click leaves exactly one box
        // checked in the elec/service pair or the personal/company pair.
        switch (view.getId()) {
            case R.id.open_ticket_elec:
                mCbElec.setChecked(true);
                mCbService.setChecked(false);
                break;
            case R.id.open_ticket_service:
                mCbElec.setChecked(false);
                mCbService.setChecked(true);
                break;
            case R.id.open_ticket_personal:
                mCbPersonal.setChecked(true);
                mCbCompany.setChecked(false);
                break;
            case R.id.open_ticket_company:
                mCbPersonal.setChecked(false);
                mCbCompany.setChecked(true);
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.person_submit)
    public void open(View view) {
        String name = mEtTitle.getText().toString().trim();
        String tel = mEtTel.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        String uname = mEtPostName.getText().toString().trim();
        String addr = mEtPostAddr.getText().toString().trim();

        // content is 1 when mCbElec is checked and 2 otherwise, and title is 1 when mCbPersonal is
        // checked and 2 otherwise. A pair with neither box checked therefore still sends 2.
        int content, title;
        if (mCbElec.isChecked()) content = 1;
        else content = 2;
        if (mCbPersonal.isChecked()) title = 1;
        else title = 2;
        // The fields were trimmed, so input made only of spaces counts as empty. Only the first
        // empty field in this order is reported, and the presenter is called only once all five
        // are filled.
        if (TextUtils.isEmpty(name)) toast("请输入抬头名称");
        else if (TextUtils.isEmpty(tel)) toast("请输入电话号码");
        else if (TextUtils.isEmpty(email)) toast("请输入Email地址");
        else if (TextUtils.isEmpty(uname)) toast("请输入快递接收人姓名");
        else if (TextUtils.isEmpty(addr)) toast("请输入邮件地址");
        else {
            presenter.applyForInv(money, String.valueOf(content), String.valueOf(title), name, tel, email, uname, addr);
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        // Only ACTION_DOWN can hide the keyboard. The event is then dispatched as usual, so the
        // tap still reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            result = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window first. If nothing there consumes them, they fall back
            // to onTouchEvent.
            result = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }
        return result;
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its rectangle in the
     * window. For a box at (20, 100) with size 300 by 50, a touch at (150, 120) is inside, while a
     * touch at (150, 160) is outside and hides the keyboard. The comparisons are strict, so a
     * touch exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public void success() {
        // The screen closes once the presenter reports that the request went through.
        toast("您已申请开发票，请耐心等待");
        finish();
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
        // Returns the stored user's cuId only when logged in and a user object exists; otherwise
        // it returns an empty string.
        if (MApplication.islogin && MApplication.user != null)
            return MApplication.user.cuId;
        return "";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }
}
