/*
 * Connects OrderDetailActivity's thirteen text fields and two click handlers to the inflated
 * layout, and clears those fields again afterwards. bind finds each id in source, casts the view
 * to TextView and stores it on target. It then attaches listeners that forward taps to
 * target.toMap and target.pile. unbind is the counterpart to bind: it nulls every field that bind
 * set but leaves the listeners in place.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so a layout missing one of these ids makes the finder throw
        // during bind. The quoted text only names the member in that error.
        View view;
        view = (View) finder.findRequiredView(source, R.id.order_detail_order_no, "field 'mTvOrderNo'");
        // castView fails here if the id belongs to a view that is not a TextView, instead of
        // failing later when the activity writes text to it.
        target.mTvOrderNo = (TextView) finder.castView(view, R.id.order_detail_order_no,
                "field 'mTvOrderNo'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_start_time, "field 'mTvOrderStartTime'");
        target.mTvOrderStartTime = (TextView) finder.castView(view, R.id.order_detail_start_time,
                "field 'mTvOrderStartTime'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_station_name, "field 'mTvOrderStationName'");
        target.mTvOrderStationName = (TextView) finder.castView(view, R.id.order_detail_station_name,
                "field 'mTvOrderStationName'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_pile_num, "field 'mTvOrderPileNum'");
        target.mTvOrderPileNum = (TextView) finder.castView(view, R.id.order_detail_pile_num,
                "field 'mTvOrderPileNum'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_car, "field 'mTvOrderCar'");
        target.mTvOrderCar = (TextView) finder.castView(view, R.id.order_detail_car,
                "field 'mTvOrderCar'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_strategy, "field 'mTvOrderStrategy'");
        target.mTvOrderStrategy = (TextView) finder.castView(view, R.id.order_detail_strategy,
                "field 'mTvOrderStrategy'");
        // order_detail_start_time and order_detail_start_time_1 are separate views bound to
        // separate fields, although the activity fills both with the same value.
        view = (View) finder.findRequiredView(source, R.id.order_detail_start_time_1, "field 'mTvOrderStartTime1'");
        target.mTvOrderStartTime1 = (TextView) finder.castView(view, R.id.order_detail_start_time_1,
                "field 'mTvOrderStartTime1'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_end_time, "field 'mTvOrderEndTime'");
        target.mTvOrderEndTime = (TextView) finder.castView(view, R.id.order_detail_end_time,
                "field 'mTvOrderEndTime'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_real_time, "field 'mTvOrderRealTime'");
        target.mTvOrderRealTime = (TextView) finder.castView(view, R.id.order_detail_real_time,
                "field 'mTvOrderRealTime'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_real_degree, "field 'mTvOrderRealDegree'");
        target.mTvOrderRealDegree = (TextView) finder.castView(view, R.id.order_detail_real_degree,
                "field 'mTvOrderRealDegree'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_reason, "field 'mTvOrderReason'");
        target.mTvOrderReason = (TextView) finder.castView(view, R.id.order_detail_reason,
                "field 'mTvOrderReason'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_per_price, "field 'mTvOrderPerPrice'");
        target.mTvOrderPerPrice = (TextView) finder.castView(view, R.id.order_detail_per_price,
                "field 'mTvOrderPerPrice'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_total_price, "field 'mTvOrderTotalPrice'");
        target.mTvOrderTotalPrice = (TextView) finder.castView(view, R.id.order_detail_total_price,
                "field 'mTvOrderTotalPrice'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_to_map, "method 'toMap'");
        // The debouncing listener ignores further taps until the main thread has finished with the
        // first one, so a quick double tap forwards only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toMap(p0);
            }
        });
        // Each click target passes the tapped view as p0, matching the View parameter of toMap and
        // pile.
        view = (View) finder.findRequiredView(source, R.id.order_detail_pile, "method 'pile'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.pile(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the activity's view references. The anonymous listeners
        // still hold target for as long as the views keep them.
        target.mTvOrderNo = null;
        target.mTvOrderStartTime = null;
        target.mTvOrderStationName = null;
        target.mTvOrderPileNum = null;
        target.mTvOrderCar = null;
        target.mTvOrderStrategy = null;
        target.mTvOrderStartTime1 = null;
        target.mTvOrderEndTime = null;
        target.mTvOrderRealTime = null;
        target.mTvOrderRealDegree = null;
        target.mTvOrderReason = null;
        target.mTvOrderPerPrice = null;
        target.mTvOrderTotalPrice = null;
    }
}
