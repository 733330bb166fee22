/*
 * Binds PowerStation search results into rows showing only the station name and address.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class SearchAdapter extends QuickAdapter<PowerStation> {
    public SearchAdapter(Context context, List<PowerStation> data) {
        super(context, R.layout.item_search, data);
    }

    /**
     * Holds the passed list itself and redraws, so the caller's later edits to that list reach
     * this adapter too.
     */
    public void refesh(List<PowerStation> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PowerStation power) {
        helper.setText(R.id.item_search_name, power.stationName);
        helper.setText(R.id.item_search_addr, power.address);
    }
}
