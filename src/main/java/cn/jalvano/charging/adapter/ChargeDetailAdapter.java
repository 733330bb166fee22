/*
 * Binds ChargeOrder records into item_charge_detail rows for a list of account transactions. The
 * row label comes from businessSystem, falling back to the order's own content text. The type
 * field decides whether the amount shows as income with a payment method or as a system deduction.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class ChargeDetailAdapter extends QuickAdapter<ChargeOrder> {

    public ChargeDetailAdapter(Context context, List<ChargeOrder> data) {
        super(context, R.layout.item_charge_detail, data);
    }

    /**
     * Replaces the backing list with the passed list itself and asks the list to redraw, so the
     * caller's later edits to that list reach this adapter.
     */
    public void refesh(List<ChargeOrder> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChargeOrder co) {
        // Codes 201 and 202 get fixed account top-up and charging deduction labels; any other code
        // shows co.content as given.
        if(co.businessSystem==201) {
            helper.setText(R.id.item_charge_detail_type, "账户充值");
        }else if(co.businessSystem==202){
            helper.setText(R.id.item_charge_detail_type,"充电扣费");
        }else{
            helper.setText(R.id.item_charge_detail_type,co.content);
        }
        TextView tv = (TextView) helper.getView(R.id.item_charge_detail_price);
        // Only type 1 is treated as money in, with a plus sign, red text and a payment label.
        // Every other type shows a minus sign, the main text colour and the system deduction
        // label.
        if (co.type == 1) {
            helper.setText(R.id.item_charge_detail_price, "+" + co.tradePrice);
            tv.setTextColor(context.getResources().getColor(R.color.red));
            // Any paymentMethod matching neither constant, unset values included, falls to the
            // third payment label.
            if(co.paymentMethod==Constant.ALIPAY){
                helper.setText(R.id.item_charge_detail_pay_type, "支付宝支付");
            }else if(co.paymentMethod==Constant.WXPAY){
                helper.setText(R.id.item_charge_detail_pay_type, "微信支付");
            }
            else{
                helper.setText(R.id.item_charge_detail_pay_type, "银联支付");
            }
        } else {
            helper.setText(R.id.item_charge_detail_price, "-" + co.tradePrice);
            helper.setText(R.id.item_charge_detail_pay_type, "系统扣费");
            tv.setTextColor(context.getResources().getColor(R.color.main_text_color));
        }
        helper.setText(R.id.item_charge_detail_time,co.createDatetimeS);


    }
}
