/*
 * Binds PowerStation.Teriminalist terminals into item_pile_detail_ac rows for a station's pile
 * list. Each row gets a status badge whose text and background drawable are chosen together. It
 * also shows terminal number, charge type, power, connector standard and parking space number.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class PileDetailACAdapter extends QuickAdapter<PowerStation.Teriminalist> {

    public PileDetailACAdapter(Context context, List<PowerStation.Teriminalist> data) {
        super(context, R.layout.item_pile_detail_ac, data);
    }

    public void refesh(List<PowerStation.Teriminalist> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PowerStation.Teriminalist t) {
        // If operationStatus is not 1 the terminal is shown as faulty regardless of useStatus.
        // When it is 1, a useStatus of Constant.CHARGE_ING means charging and anything else idle.
        if (t.operationStatus == 1) {
            if (t.useStatus != Constant.CHARGE_ING) {
                helper.setText(R.id.item_pile_detail_ac_status, "空闲中");
                helper.getView(R.id.item_pile_detail_ac_status).setBackgroundResource(R.drawable.item_pile_free);
            } else {
                helper.setText(R.id.item_pile_detail_ac_status, "充电中");
                helper.getView(R.id.item_pile_detail_ac_status).setBackgroundResource(R.drawable.item_pile_in_charge);
            }
        } else {
            helper.setText(R.id.item_pile_detail_ac_status, "故障");
            helper.getView(R.id.item_pile_detail_ac_status).setBackgroundResource(R.drawable.item_pile_bad);
        }
        helper.setText(R.id.item_pile_detail_ac_num, t.terminalNumber);
        // Only rechargeType 1 is labelled DC fast charging; every other value is labelled AC slow
        // charging.
        if (t.rechargeType == 1) {
            helper.setText(R.id.item_pile_detail_ac_type, "直流快充");
        } else {
            helper.setText(R.id.item_pile_detail_ac_type, "交流慢充");
        }
        // Power is printed as is with a kw suffix.
        helper.setText(R.id.item_pile_detail_ac_w, t.terminalPower + "kw");
        // A null or empty standard writes an empty string, so a reused row never keeps the
        // previous terminal's standard.
        if (TextUtils.isEmpty(t.interfaceCriterion)) {
            helper.setText(R.id.item_pile_detail_ac_standard, "");
        } else {
            helper.setText(R.id.item_pile_detail_ac_standard, t.interfaceCriterion);
        }
        helper.setText(R.id.item_pile_detail_ac_car_no, t.carportNumber);
    }
}
