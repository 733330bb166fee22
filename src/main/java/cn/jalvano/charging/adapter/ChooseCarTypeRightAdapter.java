/*
 * Lists the versions of one car brand, one CarBean per row, in the right column of the car type
 * picker.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.CarType;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class ChooseCarTypeRightAdapter extends QuickAdapter<CarType.CarBean> {

    public ChooseCarTypeRightAdapter(Context context, List<CarType.CarBean> data) {
        super(context, R.layout.item_choose_type_right, data);
    }

    public void refesh(List<CarType.CarBean> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CarType.CarBean carBean) {
        // Appending an empty string turns ctVersion into text whatever its declared type.
        helper.setText(R.id.item_choose_type_right_name, carBean.ctVersion + "");
    }
}
