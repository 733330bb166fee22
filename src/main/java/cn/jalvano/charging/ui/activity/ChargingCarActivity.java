/*
 * Shows a car that is charging at a station, and lets the user open a map to the station or stop
 * the session. handleIntent reads a ChargeModel and a Car from the extras, copies the car's brand
 * and version into the model and saves it through dbManager. It then tags the charge and order
 * numbers for the current user and fills in the image, the name and the station fields. Stopping
 * goes through a confirmation dialog to ChargingCarPresenter.stopCharging. On success the stored
 * ChargeModel rows are deleted, the tags are updated, and a settlement dialog opens that can lead
 * to OrderDetailActivity.
 */
package cn.jalvano.charging.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.Car;
import cn.jalvano.charging.ui.model.entity.ChargeModel;
import cn.jalvano.charging.ui.model.entity.ChargeStopOrder;
import cn.jalvano.charging.ui.presenter.ChargingCarPresenter;
import cn.jalvano.charging.ui.view.IChargingCarView;
import cn.jalvano.charging.util.FixerValue;
import cn.jalvano.charging.util.Util;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.Dialogs;

import com.squareup.picasso.Picasso;

import java.util.LinkedHashSet;
import java.util.Set;

import org.xutils.ex.DbException;

public class ChargingCarActivity extends MBaseActivity implements IChargingCarView {


    @Bind(R.id.chargingcar_car_img)
    ImageView mIvCar;

    @Bind(R.id.chargingcar_car_name)
    TextView mTvCarName;

    @Bind(R.id.chargingcar_progress)
    ProgressBar mPbProgress;

    @Bind(R.id.chargingcar_progress_tv)
    TextView mTvProgress;

    @Bind(R.id.chargingcar_time)
    TextView mTvTime;

    @Bind(R.id.chargingcar_degree)
    TextView mTvDegree;

    @Bind(R.id.chargingcar_battery_current)
    TextView mTvBatteryCurrent;

    @Bind(R.id.chargingcar_battery_type)
    TextView mTvBatteryType;

    @Bind(R.id.chargingcar_battery)
    TextView mTvBattery;

    @Bind(R.id.chargingcar_price)
    TextView mTvPrice;

    @Bind(R.id.chargingcar_station_name)
    TextView mTvStationName;

    @Bind(R.id.chargingcar_station_address)
    TextView mTvStationAddress;


    ChargingCarPresenter presenter;
    /**
     * Both are set together in handleIntent, and the screen finishes if either one is missing.
     */
    ChargeModel cm = null;
    Car car = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_charging_car);
        ButterKnife.bind(this);
        setTitleText(R.string.car_in_charge_title);
        presenter = new ChargingCarPresenter(this);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        cm = (ChargeModel) bundle.getSerializable("cm");
        car = (Car) bundle.getSerializable("car");
        // A missing car or charge model closes the screen before anything is saved or shown.
        if (car == null || cm == null) {
            finish();
            return;
        }
        //更改表并且打标签
        try {
            // The brand and version are written onto the model before the save, so the stored
            // record carries them. Any exception from this block is swallowed, and setup
            // continues.
            cm.carBrand = car.ctBrands + "";
            cm.carVersion = car.ctVersion;
            dbManager.save(cm);
        } catch (Exception e) {

        }
        // LinkedHashSet keeps the charge number ahead of the order number, and keeps only one of
        // them if the two are equal.
        Set<String> sets = new LinkedHashSet<String>();
        sets.add(cm.chargeNo);
        sets.add(cm.orderNo);
        // The tags are attached under MApplication.user.cuId, so this step expects a user object
        // to be present.
        Util.addJPushTag(this, MApplication.user.cuId, sets);
        // With no image URL, the default picture is loaded directly. With a URL, the same default
        // is shown only if loading fails.
        if (TextUtils.isEmpty(car.imgUrl)) {
            Picasso.with(this).load(R.mipmap.default_square).into(mIvCar);
        } else {
            Picasso.with(this).load(car.imgUrl).error(R.mipmap.default_square).into(mIvCar);
        }
        // The shown name is the fixCarName result for the brand followed directly by the version,
        // with no separator between them.
        mTvCarName.setText(FixerValue.fixCarName(car.ctBrands) + car.ctVersion);
        mTvStationName.setText(cm.stationName);
        mTvStationAddress.setText(cm.adress);
    }

    @OnClick(R.id.charging_car_to_map)
    public void toMap(View v) {
        if (cm != null) {
            // Latitude and longitude are stored on the model as text and are parsed to doubles for
            // showChooseMap.
            showChooseMap(Double.parseDouble(cm.latitude), Double.parseDouble(cm.longitude), cm.stationName);
        }
    }

    @OnClick(R.id.charge_car_stop)
    public void stop(View v) {
        earlyEnd();//中途关闭
    }

    /**
     * 中途关闭
     */
    private void earlyEnd() {
        // Confirming sends stopCharging with the record's rrId, and the presenter then answers
        // through success or showError. The negative button only closes the dialog.
        showDialog("停止充电", "当前充电尚未完成，确定要停止充电？", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.stopCharging(cm.rrId);
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }


    /**
     * 充电关闭，显示订单数据
     */
    private void stopCharge(ChargeStopOrder cs) {
        // Confirming opens OrderDetailActivity with the order's rrId under the key "rrId". Cancel
        // only closes the dialog.
        Dialogs.showStopCharge(this, cs, new Dialogs.DialogClickListener() {
            @Override
            public void confirm() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("rrId", cs.order.rrId);
                startActivityWithData(ChargingCarActivity.this, OrderDetailActivity.class, bundle);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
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
        // The token is the user's cuId only when the app is logged in and a user object exists;
        // otherwise it is an empty string.
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }

    @Override
    public void success(ChargeStopOrder cs) {
        // A null order is ignored, and the screen stays as it is.
        if (cs != null) {
            try {
                // This deletes every ChargeModel row, not only the current one. If it throws
                // DbException, both the tag call and the settlement dialog are skipped.
                dbManager.delete(ChargeModel.class);
                //给极光服务去除标签
                Set<String> sets = new LinkedHashSet<String>();
                // This is the same tag call as in handleIntent, but here it passes no user id and
                // no tags.
                Util.addJPushTag(this, "", sets);
                stopCharge(cs);//充电结算
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


}
