/*
 * Connects ChargingCarActivity to its layout. Each required id is found in the source, cast to its
 * widget type and assigned to the matching field. Two further ids get click listeners that forward
 * the clicked view to the activity's toMap and stop methods. unbind sets the twelve view fields
 * back to null, but it does not remove the listeners attached in bind.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class ChargingCarActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.ChargingCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the error includes the quoted field
    // description. A layout missing any of these views therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.chargingcar_car_img, "field 'mIvCar'");
    // castView performs the typed cast. A view of a different class also makes bind fail, using
    // the same description.
    target.mIvCar = finder.<ImageView>castView(view, R.id.chargingcar_car_img, "field 'mIvCar'");
    view = finder.findRequiredView(source, R.id.chargingcar_car_name, "field 'mTvCarName'");
    target.mTvCarName = finder.<TextView>castView(view, R.id.chargingcar_car_name, "field 'mTvCarName'");
    view = finder.findRequiredView(source, R.id.chargingcar_progress, "field 'mPbProgress'");
    target.mPbProgress = finder.<ProgressBar>castView(view, R.id.chargingcar_progress, "field 'mPbProgress'");
    view = finder.findRequiredView(source, R.id.chargingcar_progress_tv, "field 'mTvProgress'");
    target.mTvProgress = finder.<TextView>castView(view, R.id.chargingcar_progress_tv, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.chargingcar_time, "field 'mTvTime'");
    target.mTvTime = finder.<TextView>castView(view, R.id.chargingcar_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.chargingcar_degree, "field 'mTvDegree'");
    target.mTvDegree = finder.<TextView>castView(view, R.id.chargingcar_degree, "field 'mTvDegree'");
    view = finder.findRequiredView(source, R.id.chargingcar_battery_current, "field 'mTvBatteryCurrent'");
    target.mTvBatteryCurrent = finder.<TextView>castView(view, R.id.chargingcar_battery_current, "field 'mTvBatteryCurrent'");
    view = finder.findRequiredView(source, R.id.chargingcar_battery_type, "field 'mTvBatteryType'");
    target.mTvBatteryType = finder.<TextView>castView(view, R.id.chargingcar_battery_type, "field 'mTvBatteryType'");
    view = finder.findRequiredView(source, R.id.chargingcar_battery, "field 'mTvBattery'");
    target.mTvBattery = finder.<TextView>castView(view, R.id.chargingcar_battery, "field 'mTvBattery'");
    view = finder.findRequiredView(source, R.id.chargingcar_price, "field 'mTvPrice'");
    target.mTvPrice = finder.<TextView>castView(view, R.id.chargingcar_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.chargingcar_station_name, "field 'mTvStationName'");
    target.mTvStationName = finder.<TextView>castView(view, R.id.chargingcar_station_name, "field 'mTvStationName'");
    view = finder.findRequiredView(source, R.id.chargingcar_station_address, "field 'mTvStationAddress'");
    target.mTvStationAddress = finder.<TextView>castView(view, R.id.chargingcar_station_address, "field 'mTvStationAddress'");
    // The same local variable is reused for the two click targets. These views are looked up only
    // to attach listeners, so no field keeps them.
    view = finder.findRequiredView(source, R.id.charging_car_to_map, "method 'toMap'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being dispatched. A quick double tap therefore opens the map chooser, or the stop dialog,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Forwards the clicked view to toMap, matching the @OnClick declared on that method.
        target.toMap(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charge_car_stop, "method 'stop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // stop only opens a confirmation dialog. The real stop request is sent from that dialog's
        // confirm button.
        target.stop(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvCar = null;
    target.mTvCarName = null;
    target.mPbProgress = null;
    target.mTvProgress = null;
    target.mTvTime = null;
    target.mTvDegree = null;
    target.mTvBatteryCurrent = null;
    target.mTvBatteryType = null;
    target.mTvBattery = null;
    target.mTvPrice = null;
    target.mTvStationName = null;
    target.mTvStationAddress = null;
  }
}
