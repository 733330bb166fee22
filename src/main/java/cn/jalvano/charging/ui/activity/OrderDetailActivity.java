/*
 * Displays one charging order that the presenter loads from an id in the intent. onCreate inflates
 * and binds the views, creates MyOrderPresenter and asks it for the order. The presenter answers
 * through the IOrderDetailView callbacks, and a successful answer both keeps the record and writes
 * it into the text views. The map button reads that kept record, so it has no effect until a load
 * succeeds.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.ChargeRecond;
import cn.jalvano.charging.ui.presenter.MyOrderPresenter;
import cn.jalvano.charging.ui.view.IOrderDetailView;
import cn.jalvano.charging.util.FixerValue;
import cn.jalvano.libs.tools.SingleToast;

/**
 * Shows one charging order. It needs the int extra "rrId", and the details are filled
 * in only when the presenter calls success.
 */
public class OrderDetailActivity extends MBaseActivity implements IOrderDetailView {

    @Bind(R.id.order_detail_order_no)
    TextView mTvOrderNo;//订单号
    @Bind(R.id.order_detail_start_time)
    TextView mTvOrderStartTime;//开始充电时间
    @Bind(R.id.order_detail_station_name)
    TextView mTvOrderStationName;//充电站名
    @Bind(R.id.order_detail_pile_num)
    TextView mTvOrderPileNum;//充电桩编号
    @Bind(R.id.order_detail_car)
    TextView mTvOrderCar;//电动车型号
    @Bind(R.id.order_detail_strategy)
    TextView mTvOrderStrategy;//计费策略
    @Bind(R.id.order_detail_start_time_1)
    TextView mTvOrderStartTime1;//充电开始时间
    @Bind(R.id.order_detail_end_time)
    TextView mTvOrderEndTime;//充电结束时间
    @Bind(R.id.order_detail_real_time)
    TextView mTvOrderRealTime;//实际充电时间
    @Bind(R.id.order_detail_real_degree)
    TextView mTvOrderRealDegree;//实际充电度数
    @Bind(R.id.order_detail_reason)
    TextView mTvOrderReason;//实际终止原因
    @Bind(R.id.order_detail_per_price)
    TextView mTvOrderPerPrice;//电价
    @Bind(R.id.order_detail_total_price)
    TextView mTvOrderTotalPrice;//总价

    MyOrderPresenter presenter;
    String rrId;//订单ID
    /**
     * Stays null until success receives a non-null record; toMap reads the coordinates and station
     * name from it.
     */
    ChargeRecond mCr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitleText(R.string.order_detail_title);
        presenter = new MyOrderPresenter(this);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = this.getIntent();
        if (intent == null) {
            this.finish();
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                this.finish();
            } else {
                // getInt returns 0 when the key is missing, so rrId is then "0" and that id is
                // still sent to the presenter.
                rrId = String.valueOf(bundle.getInt("rrId"));
                if (TextUtils.isEmpty(rrId)) this.finish();
                else presenter.getOrderDetail(rrId);
            }
        }
    }

    @OnClick(R.id.order_detail_to_map)
    public void toMap(View view) {
        // A tap before any record has loaded is ignored.
        if (mCr != null) showChooseMap(mCr.latitude, mCr.longitude, mCr.stationName);
    }

    @OnClick(R.id.order_detail_pile)
    public void pile(View v) {
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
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
        // Returns the cuId of the stored user when logged in, and an empty string when there is no
        // login or no user object.
        if (MApplication.islogin && MApplication.user != null)
            return MApplication.user.cuId;
        return "";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }

    @Override
    public void success(ChargeRecond cr) {
        // A null record is ignored, which leaves mCr and every view unchanged.
        if (cr != null) {
            mCr = cr;
            bindView(cr);
        }
    }

    /**
     * Adds display units to the record's values. For price 1.2, realityChargeLevel 15 and
     * deductPrice 18, the views read "1.2元/度", "15度" and "¥18". The car line joins
     * FixerValue.fixCarName(ctBrands) to ctVersion with no separator, and the start time fills
     * both start-time views.
     */
    private void bindView(ChargeRecond cr) {
        mTvOrderNo.setText(cr.orderNum);
        mTvOrderStartTime.setText(cr.rechargeStartTimeS);
        mTvOrderStationName.setText(cr.stationName);
        mTvOrderPileNum.setText(cr.terminalNumber);
        mTvOrderCar.setText(FixerValue.fixCarName(cr.ctBrands) + cr.ctVersion);
        mTvOrderStrategy.setText(cr.rechargeTactics);
        mTvOrderStartTime1.setText(cr.rechargeStartTimeS);
        mTvOrderEndTime.setText(cr.rechargeEndtTimeS);
        mTvOrderRealTime.setText(cr.realityChargeTime);
        mTvOrderRealDegree.setText(cr.realityChargeLevel + "度");
        mTvOrderReason.setText(cr.remark);
        mTvOrderPerPrice.setText(cr.price + "元/度");
        mTvOrderTotalPrice.setText("¥" + cr.deductPrice);
    }
}
