/*
 * Binds ChargeRecond charging records into order rows showing station, start time, car, duration,
 * unit price, energy and total charge.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.ChargeRecond;
import cn.jalvano.charging.util.FixerValue;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class OrderAdapter extends QuickAdapter<ChargeRecond> {

    public OrderAdapter(Context context, List<ChargeRecond> data) {
        super(context, R.layout.item_order, data);
    }

    public void refesh(List<ChargeRecond> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChargeRecond cr) {
        helper.setText(R.id.item_order_station_name, cr.stationName);
        helper.setText(R.id.item_order_start_time, cr.rechargeStartTimeS);
        // The numeric brand code is turned into a name through FixerValue.fixCarName and joined
        // directly with the version.
        helper.setText(R.id.item_order_car, FixerValue.fixCarName(cr.ctBrands) + cr.ctVersion);
        helper.setText(R.id.item_order_charge_time,cr.realityChargeTime);
        // The unit price gets a yuan-per-kWh suffix and the total further down gets the yuan sign;
        // both values print as they are, with no rounding.
        helper.setText(R.id.item_order_per_price, cr.price + "元/度");
        helper.setText(R.id.item_order_charge_level, cr.realityChargeLevel);
        helper.setText(R.id.item_order_total_price, "¥" + cr.deductPrice);
    }
}
