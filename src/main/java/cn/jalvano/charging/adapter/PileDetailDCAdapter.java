/*
 * Binds PowerStation.Teriminalist terminals into item_pile_detail_dc rows, which also show the
 * voltage range and, while charging, the battery level. The status rules match the AC rows: an
 * operationStatus other than 1 means faulty. Otherwise useStatus Constant.CHARGE_ING means
 * charging and anything else means idle. The state-of-charge block is shown only in the charging
 * case, and only when the list has at least one entry.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class PileDetailDCAdapter extends QuickAdapter<PowerStation.Teriminalist> {

    public PileDetailDCAdapter(Context context, List<PowerStation.Teriminalist> data) {
        super(context, R.layout.item_pile_detail_dc, data);
    }

    public void refesh(List<PowerStation.Teriminalist> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PowerStation.Teriminalist t) {
        // The bar is only updated in the charging branch; other branches hide its block rather
        // than reset it.
        ProgressBar pb = (ProgressBar) helper.getView(R.id.item_pile_detail_dc_pb);
        if (t.operationStatus == 1) {
            if (t.useStatus != Constant.CHARGE_ING) {
                helper.setText(R.id.item_pile_detail_dc_status, "空闲中");
                helper.getView(R.id.item_pile_detail_dc_status).setBackgroundResource(R.drawable.item_pile_free);
                // Each branch sets the charge status block's visibility explicitly, because rows
                // are reused and a previous charging row would leave it visible.
                helper.setVisible(R.id.item_pile_detail_charge_status, false);
            } else {
                helper.setText(R.id.item_pile_detail_dc_status, "充电中");
                helper.getView(R.id.item_pile_detail_dc_status).setBackgroundResource(R.drawable.item_pile_in_charge);
                // Only the first list entry is read. Its soc serves as both the percent text and
                // the bar progress, so 65 shows 65% and sets progress to 65.
                if (t.list != null && t.list.size() > 0) {
                    helper.setVisible(R.id.item_pile_detail_charge_status, true);
                    helper.setText(R.id.item_pile_detail_dc_tv, t.list.get(0).soc+"%");
                    pb.setProgress(t.list.get(0).soc);
                } else {
                    helper.setVisible(R.id.item_pile_detail_charge_status, false);
                }
            }
        } else {
            helper.setVisible(R.id.item_pile_detail_charge_status, false);
            helper.setText(R.id.item_pile_detail_dc_status, "故障");
            helper.getView(R.id.item_pile_detail_dc_status).setBackgroundResource(R.drawable.item_pile_bad);
        }
        helper.setText(R.id.item_pile_detail_dc_num, t.terminalNumber);
        if (t.rechargeType == 1) {
            helper.setText(R.id.item_pile_detail_dc_type, "直流快充");
        } else {
            helper.setText(R.id.item_pile_detail_dc_type, "交流慢充");
        }
        helper.setText(R.id.item_pile_detail_dc_w, t.terminalPower + "kw");
        if (TextUtils.isEmpty(t.interfaceCriterion)) {
            helper.setText(R.id.item_pile_detail_dc_standard, "");
        } else {
            helper.setText(R.id.item_pile_detail_dc_standard, t.interfaceCriterion);
        }
        helper.setText(R.id.item_pile_detail_dc_car_no, t.carportNumber);
        // The voltage range reads minimum then highest, each with a v suffix, for example
        // 200v-750v.
        helper.setText(R.id.item_pile_detail_dc_v, t.voltageMinimum + "v" + "-" + t.voltageHighest + "v");
    }
}
