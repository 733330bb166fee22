/*
 * Collects a new car's type, plate region and plate number and hands them to AddCarPresenter. The
 * type comes back from ChooseCarTypeActivity through onActivityResult, the region from an option
 * picker filled with two string-array resources, and the number from the EditText. addCar checks
 * all three before calling the presenter, which answers through the IAddCarView methods:
 * addSuccess closes the screen, while showError and toast show messages. A touch outside a focused
 * EditText hides the keyboard and the number field's cursor.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.jalvano.charging.ui.model.entity.CarType;
import cn.jalvano.charging.ui.presenter.AddCarPresenter;
import cn.jalvano.charging.ui.view.IAddCarView;
import cn.jalvano.charging.util.FixerValue;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddCarActivity extends MBaseActivity implements IAddCarView {
    AddCarPresenter presenter;
    /**
     * Null until a car type is returned from ChooseCarTypeActivity, and addCar refuses to submit
     * while it is null.
     */
    CarType.CarBean carBean;
    private List<String> mBrands = new ArrayList<>();
    private List<String> mBrandNums = new ArrayList<>();
    private OptionsPickerView pvNoLinkOptions;

    @Bind(R.id.add_car_img) ImageView mImg;
    @Bind(R.id.add_car_choose_pai_num) EditText mEtNum;
    @Bind(R.id.add_car_brand) TextView mTvBrand;
    @Bind(R.id.add_car_type) TextView mTvCarType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_add_car);
        presenter = new AddCarPresenter(this);
        // Views are bound after setAbContentView so the ids exist, and getNoLinkData must run
        // before initCustomOptionPicker, which hands both lists to the picker.
        ButterKnife.bind(this);
        getNoLinkData();
        initCustomOptionPicker();
        setTitleText(R.string.my_car_title);
    }

    private void getNoLinkData() {
        mBrands = Arrays.asList(getResources().getStringArray(R.array.brands));
        mBrandNums = Arrays.asList(getResources().getStringArray(R.array.brand_nums));
    }

    private void initCustomOptionPicker() {
        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes mBrands and options2 indexes mBrandNums, so picking column
                // entries 2 and 0 sets the label to mBrands.get(2) + mBrandNums.get(0) with no
                // separator.
                mTvBrand.setText(mBrands.get(options1) + mBrandNums.get(options2));
            }
        }).setTitleText("车牌").build();
        pvNoLinkOptions.setNPicker(mBrands, mBrandNums, null);
    }

    @OnClick(R.id.person_submit)
    public void addCar() {
        // Checks run in the order type, region, number, length, and the first that fails shows its
        // toast and returns without calling the presenter.
        if (carBean == null){
            toast("请先选择车型");
            return;
        }
        String ctId = String.valueOf(carBean.ctId);
        String attribution = mTvBrand.getText().toString().trim();
        if (TextUtils.isEmpty(attribution)){
            toast("请选择车牌归属地");
            return;
        }
        String num = mEtNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)){
            toast("请输入车牌号");
            return;
        }
        // Only trimmed lengths 5 and 6 pass, so a 5- or 6-character entry is sent, while 4 or 7
        // characters are rejected.
        if (num.length() != 6 && num.length() != 5){
            toast("请输入正确的车牌号");
            return;
        }
        presenter.addCar(ctId, attribution, num);
    }

    @OnClick(R.id.add_car_choose_pai_num)
    public void clickEdit(View view){
        // The cursor is shown on tap and hidden again by dispatchTouchEvent when a touch lands
        // outside the field.
        mEtNum.setCursorVisible(true);
    }

    @OnClick(R.id.add_car_choose_type)
    public void chooseType(View view){
        Intent intent = new Intent(this, ChooseCarTypeActivity.class);
        startActivityForResult(intent, CHOOSECARTYPE);
        
    }

    public static final int CHOOSECARTYPE = 11;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK reply that carries an Intent is read under
        // the "car" extra.
        if (data != null && resultCode == RESULT_OK){
            carBean = (CarType.CarBean) data.getExtras().getSerializable("car");
            if (carBean != null){
                // The label shows the brand passed through FixerValue.fixCarName, followed
                // directly by the version.
                mTvCarType.setText(FixerValue.fixCarName(carBean.ctBrands) + carBean.ctVersion);
            }
        }
    }

    @OnClick(R.id.add_car_choose_pai_addr)
    public void chooseTypeAddr(View view){
        pvNoLinkOptions.show();
    }

    @OnClick(R.id.add_car_choose_pai_num)
    public void chooseTypeNum(View view){

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    ///////// 隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the keyboard check, and the event still goes on to super so
        // the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEtNum.setCursorVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its rectangle in the
     * window, and because the bounds are strict, a touch exactly on an edge counts as outside. For
     * a 200x50 field at (40, 300), a touch at (100, 320) keeps the keyboard and one at (100, 400)
     * hides it, while a null or non-EditText focus gives false.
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
    public void addSuccess() {
        toast("已经添加您的爱车");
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
        // Returns the stored user's cuId only when logged in and a user is present, otherwise an
        // empty string.
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }
}
