/*
 * Binds previously chosen PowerStation entries into history rows with a delete control. Tapping
 * delete hands the row's index and station to the DeleteHistoryListener given at construction.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;
import android.view.View;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class SearchHistoryAdapter extends QuickAdapter<PowerStation> {
    DeleteHistoryListener listener = null;

    public SearchHistoryAdapter(Context context, List<PowerStation> data, DeleteHistoryListener listener) {
        super(context, R.layout.item_search_history, data);
        this.listener = listener;
    }

    public void refesh(List<PowerStation> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PowerStation power) {
        helper.setText(R.id.item_search_history_name, power.stationName);
        helper.setText(R.id.item_search_history_addr, power.address);
        // The index is found with indexOf at bind time, so it is the first entry equal to this
        // station. Duplicate entries all report that first index.
        final int position = data.indexOf(power);
        helper.getView(R.id.item_search_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteHistory(position, power);
            }
        });
    }


    /**
     * Callback for the delete control, receiving the list index found at bind time and the station
     * itself.
     */
    public interface DeleteHistoryListener {
        public void deleteHistory(int position, PowerStation power);
    }

}
