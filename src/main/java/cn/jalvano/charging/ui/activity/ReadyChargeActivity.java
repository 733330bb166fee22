/*
 * Prepares a charging session on the terminal passed under the "t" extra. It loads the user's cars
 * through MyCarPresenter and lets the user pick a car and either the whole balance or a typed
 * amount. onCreate binds views before handleIntent and initDatas touch them. success fills the car
 * list, submit validates the choice and calls ReadyChargePresenter.openCharge, and the openCharge
 * callback opens ChargingCarActivity and closes this screen. A press outside the focused text
 * field hides the soft keyboard and the amount cursor.
 */
package cn.jalvano.charging.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.ReadyChargeAdapter;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.listener.KeyboardChangeListener;
import cn.jalvano.charging.ui.model.entity.Car;
import cn.jalvano.charging.ui.model.entity.ChargeModel;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.presenter.MyCarPresenter;
import cn.jalvano.charging.ui.presenter.ReadyChargePresenter;
import cn.jalvano.charging.ui.view.IMyCarView;
import cn.jalvano.charging.ui.view.IReadyChargeView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.Dialogs;
import cn.jalvano.libs.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ReadyChargeActivity extends MBaseActivity implements IMyCarView, IReadyChargeView, KeyboardChangeListener.KeyBoardListener {

    @Bind(R.id.ready_charge_account)
    TextView mTvMoney;
    @Bind(R.id.ready_charge_list)
    MyListView mListView;
    @Bind(R.id.ready_charge_input)
    EditText mEtPrice;
    @Bind(R.id.ready_charge_fill_cb)
    CheckBox mCbFill;
    @Bind(R.id.ready_charge_other_cb)
    CheckBox mCbOther;
    /**
     * Created in initDatas over mDatas; success later hands it a replacement list through refesh.
     */
    ReadyChargeAdapter mAdapter = null;
    List<Car> mDatas = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * The car sent by submit; success sets it to the first entry and item clicks set it to the
     * tapped entry.
     */
    Car mChooseCar = null;
    /**
     * Terminal read from the "t" extra; its terminalNumber is the first argument of openCharge.
     */
    PowerStation.Teriminalist t;
    MyCarPresenter presenter;
    ReadyChargePresenter openPresenter;
    /**
     * 0 sends the whole balance, 2 sends the typed amount; choose and input set it, and submit
     * treats any non-zero value as the typed mode.
     */
    int chargeModel = 0;
    String chargeMoney = "";
    Dialog dialog = null;
    private KeyboardChangeListener mKeyboardChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_ready_charge);
        ButterKnife.bind(this);
        setTitleText(R.string.readey_charge_title);
        presenter = new MyCarPresenter(this);
        openPresenter=new ReadyChargePresenter(this);
        // The listener reports keyboard visibility to onKeyboardChange, which hides the amount
        // cursor when the keyboard closes.
        mKeyboardChangeListener=new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // finish() does not end onCreate, so when the extra is missing initDatas and initEvents
        // still run before the activity closes.
        handleIntent();
        initDatas();
        initEvents();
    }


    private void initEvents(){
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed amount above the balance is replaced by the balance: with balance "50",
                // typing "60" shows the toast and sets "50", which runs this check again, but 50
                // is not above 50, so it stops. Empty text and a lone "." are skipped because
                // Float.parseFloat would throw on them.
                String amount=s.toString();
                if(!TextUtils.isEmpty(amount)&&!".".equals(amount)&&Float.parseFloat(amount)>Float.parseFloat(MApplication.user.balance)){
                    toast("指定充电金额不能大于余额哦");
                    mEtPrice.setText(MApplication.user.balance);
                }
            }
        });
    }

    private void handleIntent(){
        Intent intent = getIntent();
        if(intent==null){
            finish();
        }else{
            Bundle bundle = intent.getExtras();
            if(bundle==null){
                finish();
            }else{
                t = (PowerStation.Teriminalist) bundle.getSerializable("t");
                if(t==null){
                    finish();
                }else{
                    initDatas();
                    //获取余额
                    mTvMoney.setText("¥"+MApplication.user.balance);
                    // The cars arrive later through success, which fills the list and preselects
                    // the first entry.
                    presenter.getMyCars();
                }
            }
        }
    }

    @OnClick(R.id.ready_charge_account_to_charge)
    public void tocharge(View view){
        startActivityWithNoData(this,ReChargeActivity.class);
    }

    private void initDatas(){
        mAdapter = new ReadyChargeAdapter(this, mDatas);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Highlights the tapped row and makes its car the one submit sends; position
                // indexes mDatas, so the last row selects the placeholder car added in success.
                mAdapter.updatePosition(position);
                mChooseCar=mDatas.get(position);
            }
        });
        mListView.setFocusable(false);
    }

    @OnClick(R.id.ready_charge_input)
    public void input(View v){
        mCbFill.setChecked(false);
        mCbOther.setChecked(true);
        // Picks the typed-amount mode the same way the other option row does in choose.
        chargeModel=2;
        mEtPrice.setCursorVisible(true);
    }

    /**
     * The amount is checked before the car. In mode 0 the whole balance is sent and must parse
     * above 0. Otherwise the trimmed text must be non-empty (a lone "." counts as empty) and not
     * above the balance, so 100 passes against a balance of "100".
     */
    @OnClick(R.id.ready_charge_submit)
    public void submit(View v){
        //判断余额
        if(chargeModel==0){
            if(!TextUtils.isEmpty(MApplication.user.balance)&&Float.parseFloat(MApplication.user.balance)>0){
                chargeMoney=MApplication.user.balance;
            }else{
                toast("余额不足无法充电");
                return;
            }
        }else{
            String amount= mEtPrice.getText().toString().trim();
            // In the typed mode, "30.5" against a balance of "30" fails and nothing is sent.
            if(!TextUtils.isEmpty(amount)&&!".".equals(amount)&&Float.parseFloat(amount)<=Float.parseFloat(MApplication.user.balance)) {
                chargeMoney=amount;
            }else{
                toast("余额不足无法充电");
                return;
            }
        }
        // The car is checked only after the amount passes, so with a bad amount and no car only
        // the balance message shows.
        if(mChooseCar==null){
            toast("请先选择要充电的爱车");
        }else{
            //开始充电
            openPresenter.openCharge(t.terminalNumber, chargeMoney, mChooseCar.ctId, chargeModel);
        }
    }

    @OnClick({R.id.ready_charge_fill, R.id.ready_charge_other})
    public void choose(View v) {
        // Each case acts only when its box is unchecked, so tapping the option already selected
        // changes nothing, and the two boxes are set opposite each other.
        switch (v.getId()) {
            case R.id.ready_charge_fill:
                if (!mCbFill.isChecked()) {
                    mCbFill.setChecked(true);
                    mCbOther.setChecked(false);
                    chargeModel=0;
                }
                break;
            case R.id.ready_charge_other:
                if (!mCbOther.isChecked()) {
                    mCbFill.setChecked(false);
                    mCbOther.setChecked(true);
                    chargeModel=2;
                    mEtPrice.setCursorVisible(true);
                    mEtPrice.setFocusable(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText the keyboard and amount cursor are hidden first;
        // the press is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEtPrice.setCursorVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, and onTouchEvent runs only when the window does
        // not consume them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * window bounds. For a field at (0, 200) sized 300 by 100, a touch at (150, 350) is below
     * bottom 300 and returns true.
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
    public void success(List<Car> cars) {
        // Appends a placeholder "其他车辆" entry whose ids are all -100 to the list passed in, then
        // preselects the first entry. If that list arrived empty, the placeholder itself is
        // selected and its ctId of -100 is what submit sends.
        Car otherCar=new Car();
        otherCar.num="";
        otherCar.imgUrl="";
        otherCar.attribution="其他车辆";
        otherCar.cuId=-100;
        otherCar.ctId=-100;
        otherCar.ctBrands=-100;
        otherCar.ctVersion="";
        cars.add(otherCar);
        mChooseCar=cars.get(0);
        mDatas=cars;
        mAdapter.refesh(mDatas);
    }

    @Override
    public void showLoading() {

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
        // An empty string, not null, when no user is logged in.
        return MApplication.islogin&&MApplication.user!=null?MApplication.user.cuId:"";
    }

    @Override
    public void removeSuccess(int position) {

    }

    @Override
    public void showError(String err) {
        toast(err);
    }

    @Override
    public void openCharge(ChargeModel cm) {
        // A null result is ignored and the screen stays open; otherwise PileDetailActivity is
        // removed from tack before this activity finishes.
        if(cm!=null){
            Bundle bundle=new Bundle();
            bundle.putSerializable("cm",cm);
            bundle.putSerializable("car", mChooseCar);
            startActivityWithData(this,ChargingCarActivity.class,bundle);
            tack.removeActivityByClass(PileDetailActivity.class);
            finish();
        }
    }

    @Override
    public void showDialogView() {
        dialog=Dialogs.showLinkDialog(this);
    }

    @Override
    public void hidingDialogView() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if(!isShow){
            mEtPrice.setCursorVisible(false);
        }
    }
}
