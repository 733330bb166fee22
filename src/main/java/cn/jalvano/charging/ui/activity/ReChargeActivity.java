/*
 * Lets the user top up a wallet balance. The amount comes from one of four preset radio buttons or
 * from free text, a payment method is picked from two rows, and submit asks ReChargePresenter for
 * an order number. The presenter calls back success, which requests an outer trade number, and
 * then successOutNo, which launches either the Alipay helper or the UnionPay plug-in. Both payment
 * paths end in paysuccess, which adds money to the in-memory user's balance, saves it and closes
 * the screen. The money and payType fields are the state that every step reads.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.listener.KeyboardChangeListener;
import cn.jalvano.charging.pay.alipay.Alipay;
import cn.jalvano.charging.pay.alipay.PayCallBack;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.presenter.ReChargePresenter;
import cn.jalvano.charging.ui.view.IReChargeView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.tools.StringUtil;
import cn.jalvano.libs.view.RadioGroup;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.xutils.ex.DbException;

public class ReChargeActivity extends MBaseActivity implements IReChargeView,KeyboardChangeListener.KeyBoardListener {


    @Bind(R.id.recharge_price)
    EditText  mEtInput;
    @Bind(R.id.recharge_rg)
    RadioGroup mRg;
    @Bind(R.id.recharge_alipay_cb)
    CheckBox mCbAlipay;
    @Bind(R.id.recharge_unipay_cb)
    CheckBox mCbUnipay;

    @Bind(R.id.rb1)
    RadioButton mRb1;
    @Bind(R.id.rb2)
    RadioButton mRb2;
    @Bind(R.id.rb3)
    RadioButton mRb3;
    @Bind(R.id.rb4)
    RadioButton mRb4;
    /**
     * Created in onCreate; it must exist before a submit click reaches recharge, which calls it
     * directly.
     */
    ReChargePresenter presenter;

    /**
     * Amount in whole units. It is 0 before any choice, -1 after the typed text stops matching a
     * preset, and positive once a preset or a parsed value is set. recharge re-reads the text
     * field only when this is not positive.
     */
    int money = 0;
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Stays negative until a payment row is tapped, and recharge refuses to continue while it is
     * negative.
     */
    int payType = -1;//1 为 阿里，9为银联

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_re_charge);
        mKeyboardChangeListener=new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // Must come before the listener setup below, since mEtInput and mRg are null until bound.
        ButterKnife.bind(this);
        setTitleText(R.string.my_wallet_title);
        presenter=new ReChargePresenter(this);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text that differs from the current money clears all four presets and sets
                // money to -1, so recharge parses the text instead. Example: after the 50 preset,
                // the text is "50" and money is 50, so nothing is reset; editing it to "55"
                // unchecks rb2 and sets money to -1.
                String amount=s.toString().trim();
                if(!amount.equals(String.valueOf(money))){
                    setUnChecked(mRb1);
                    setUnChecked(mRb2);
                    setUnChecked(mRb3);
                    setUnChecked(mRb4);
                    money=-1;
                }
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch assigns money before setText, so when the watcher above fires on the
                // new text it finds a match and does not clear the button that was just chosen.
                switch (checkedId){
                    case R.id.rb1:
                        mRg.check(R.id.rb1);
                        money=100;
                        mEtInput.setText("100");
                        mEtInput.setCursorVisible(false);
                        break;
                    case R.id.rb2:
                        money=50;
                        mRg.check(R.id.rb2);
                        mEtInput.setCursorVisible(false);
                        mEtInput.setText("50");
                        break;
                    case R.id.rb3:
                        money=20;
                        mRg.check(R.id.rb3);
                        mEtInput.setCursorVisible(false);
                        mEtInput.setText("20");
                        break;
                    case R.id.rb4:
                        money=10;
                        mRg.check(R.id.rb4);
                        mEtInput.setCursorVisible(false);
                        mEtInput.setText("10");
                        break;
                }
            }
        });
    }



    /**
     * Leaves a button alone if it is already unchecked.
     */
    public void setUnChecked(RadioButton rb){
        if(rb.isChecked()){
            rb.setChecked(false);
        }
    }
    @OnClick({R.id.recharge_alipay,R.id.recharge_unipay})
    public void choosePayType(View view){
        // Keeps the two checkboxes mutually exclusive and records the matching payment constant
        // for the presenter.
        switch (view.getId()){
            case R.id.recharge_alipay:
                mCbAlipay.setChecked(true);
                mCbUnipay.setChecked(false);
                payType=Constant.ALIPAY;
                break;
            case R.id.recharge_unipay:
                mCbUnipay.setChecked(true);
                mCbAlipay.setChecked(false);
                payType=Constant.UPAY;
                break;
        }
    }
    @OnClick(R.id.recharge_submit)
    public void recharge(View view){
        // A positive money means a preset is still in effect, so the field is not re-parsed.
        // Otherwise the trimmed text must be non-empty, numeric according to StringUtil, and parse
        // to a positive int. For example, "30" gives 30, while text too long for an int is caught,
        // becomes -1 and is rejected.
        if(money<=0){
            String moneyStr=mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(moneyStr)||!StringUtil.isNumeric(moneyStr)){
               toast("请输入正确的充值金额");
                return;
            }
            try {
                money=Integer.parseInt(moneyStr);
            } catch (NumberFormatException e) {
                money=-1;
            }
            if (money<=0){
                toast("请输入正确的充值金额");
                return;
            }
        }
        if (payType<0){
            toast("请选择支付方式");
        }else {
            // The amount is sent as a whole-number string such as "30", together with the chosen
            // payment constant.
            presenter.getOrderNo(String.valueOf(money),payType);
        }


    }
    /** 点击输入框时显示光标
     * @param v
     */
    @OnClick(R.id.recharge_price)
    public void input(View v){
        mEtInput.setCursorVisible(true);
    }
    @Override
    protected void onDestroy() {
        // Views are released before the base class finishes tearing down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isHandle;
        // On a press, if the focused view is an EditText and the touch lands outside it, the
        // keyboard is hidden and the cursor turned off before normal dispatch. Other actions go to
        // the window first and fall back to onTouchEvent when no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEtInput.setCursorVisible(false);
                }
            }
            isHandle =  super.dispatchTouchEvent(ev);
        } else {
            isHandle = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }
        return isHandle;
    }


    /**
     * Compares the touch with the view's bounds in window coordinates, using strict inequalities
     * so that a touch on the edge counts as outside. Example: for a field at left 40 and top 200
     * that is 300 wide and 60 high, (100,230) returns false and (100,300) returns true. A null or
     * non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Hides the cursor when the keyboard closes by any route, not only through a touch outside
        // the field.
        if (!isShow){
            mEtInput.setCursorVisible(false);
        }
    }

    @Override
    public void success(ChargeOrder co, int payType) {
        // Continues only when the order carries a non-empty trade number; otherwise the flow stops
        // silently.
        if(co!=null &&!TextUtils.isEmpty(co.tradeNo)){
            presenter.getOutTradeNo(co.tradeNo,payType);
        }
    }

    @Override
    public void successOutNo(String out_trade_no, int payType) {
        // The Alipay path reports back through its callback, while the UnionPay plug-in returns
        // through onActivityResult. Any other payType does nothing.
        switch (payType){
            case Constant.ALIPAY:
                Alipay.getInstance(ReChargeActivity.this).doPay(out_trade_no, "示例应用充值", "示例应用充值", String.valueOf(money), Constant.PAYBACKURL, new PayCallBack() {
                    @Override
                    public void paySuccess() {
                       paysuccess();
                    }

                    @Override
                    public void payError(String error,int code) {
                        toast("您取消了支付或支付失败");
                    }
                });
                break;
            case Constant.UPAY:
                UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,
                        out_trade_no, Constant.getUppayMode());
                break;
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the pay_result extra. The value "success" credits the balance; "fail" and "cancel"
        // each show their own message.
        if (data != null) {
            String msg = "";
            String payResult = data.getExtras().getString("pay_result");
            if(payResult.equalsIgnoreCase("success")) {
                paysuccess();
            }else{
                if (payResult.equalsIgnoreCase("fail")) {
                    msg = "支付失败！";
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    msg = "用户取消了支付";
                }
                toast(msg);
            }
        }
    }

    /**
     * Expects MApplication.user to be set. The stored string balance is parsed as a float and
     * money is added; for example, "12.5" plus 50 becomes "62.5".
     */
    private void paysuccess() {
        User user= MApplication.user;
        float banlance=Float.parseFloat(user.balance)+money;
        user.balance=String.valueOf(banlance);
        try {
            // dbManager comes from the base activity. The user is reassigned only if the update
            // does not throw.
            dbManager.update(user);
            MApplication.user=user;
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The server has the payment either way; the balance in memory is already updated.
        toast("充值成功！");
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
        // Returns the cuId only when logged in with a user present, and otherwise an empty string.
        return MApplication.islogin&&MApplication.user!=null?MApplication.user.cuId:"";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }

}
