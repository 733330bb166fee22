/*
 * Binds each invoice record to one row of the item_ticket_history layout, filling in the amount,
 * creation time, status, number, courier name and tracking number. The QuickAdapter base drives
 * the list and calls convert once per item, while refesh swaps the whole backing list and asks for
 * a redraw.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.InvoiceCost;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;

import java.util.List;

public class TicketHistoryAdapter extends QuickAdapter<InvoiceCost> {


	public TicketHistoryAdapter(Context context, List<InvoiceCost> data) {
		super(context, R.layout.item_ticket_history,data);
	}

	/**
	 * Replaces the list reference rather than copying into it, so the adapter then reads the
	 * caller's list directly. notifyDataSetChanged is needed, or the list keeps showing the old
	 * rows.
	 */
	public void refesh(List<InvoiceCost> datas){
		this.data = datas;
		notifyDataSetChanged();
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, final InvoiceCost ic) {
		// The amount is shown as whatever string form invoiceCost has, with the yuan sign appended
		// and no rounding or formatting; for example, 12.5 shows as 12.5元.
		helper.setText(R.id.item_ticket_history_money, ic.invoiceCost+"元");
		helper.setText(R.id.item_ticket_history_time, ic.createTimeS);
		// Only status 1 shows as issued; every other value, 0 included, shows the in-progress
		// label.
		if(ic.status==1){
			helper.setText(R.id.item_ticket_history_status, "已开票");
		}else{
			helper.setText(R.id.item_ticket_history_status, "开票中");
		}
		helper.setText(R.id.item_ticket_history_num, ic.number);
		// Courier codes 1 to 12 each map to a fixed name. Any other code leaves this field empty.
		switch (ic.deliveryType) {
		case 1:
			helper.setText(R.id.item_ticket_history_past, "圆通快递");
			break;
		case 2:
			helper.setText(R.id.item_ticket_history_past, "申通快递");
			break;
		case 3:
			helper.setText(R.id.item_ticket_history_past, "韵达快递");
			break;
		case 4:
			helper.setText(R.id.item_ticket_history_past, "中通快递");
			break;
		case 5:
			helper.setText(R.id.item_ticket_history_past, "顺丰快递");
			break;
		case 6:
			helper.setText(R.id.item_ticket_history_past, "EMS");
			break;
		case 7:
			helper.setText(R.id.item_ticket_history_past, "天天快递");
			break;
		case 8:
			helper.setText(R.id.item_ticket_history_past, "中有邮政EMS");
			break;
		case 9:
			helper.setText(R.id.item_ticket_history_past, "宅急送");
			break;
		case 10:
			helper.setText(R.id.item_ticket_history_past, "如风达");
			break;
		case 11:
			helper.setText(R.id.item_ticket_history_past, "速尔");
			break;
		case 12:
			helper.setText(R.id.item_ticket_history_past, "DHL");
			break;

		// Setting empty text here, rather than skipping, keeps a reused row from still showing the
		// courier name of the item it held before.
		default:
			helper.setText(R.id.item_ticket_history_past, "");
			break;
		}
		helper.setText(R.id.item_ticket_history_past_num, String.valueOf(ic.deliveryNum));
	}

}
