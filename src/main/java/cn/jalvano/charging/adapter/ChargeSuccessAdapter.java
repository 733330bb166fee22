/*
 * Binds UsedCarType entries into rows that show a use count and the car's brand with its version.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.UsedCarType;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class ChargeSuccessAdapter extends QuickAdapter<UsedCarType> {

    public ChargeSuccessAdapter(Context context, List<UsedCarType> data) {
        super(context, R.layout.item_success_adapter, data);
    }

    public void refesh(List<UsedCarType> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UsedCarType usedCarType) {
        // The count gets the character for "times" as a suffix, and brand and version are joined
        // with no separator between them.
        helper.setText(R.id.item_charge_success_time, usedCarType.totals+"次" );
        helper.setText(R.id.item_charge_success_name,usedCarType.ctBrands+usedCarType.ctVersion);

    }
}
