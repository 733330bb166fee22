package cn.jalvano.libs.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.text.DecimalFormat;

import cn.jalvano.charging.ui.model.entity.ChargeModel;
import cn.jalvano.charging.ui.model.entity.ChargeStopOrder;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.util.FixerValue;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): the app's dialogs, built as
 * android.app.AlertDialog. Confirm is the positive button, cancel the negative one (and closing the
 * dialog with back), a station's navigation the neutral one. Each dialog shows the values passed in.
 */
public class Dialogs {

    public interface DialogClickListener {
        void confirm();

        void cancel();
    }

    public interface DialogItemClickListener {
        void confirm(String result);
    }

    public interface DialogStationClickListener {
        void cancel();

        void location(PowerStation ps);

        void confirm(PowerStation ps);
    }

    public interface DialogPileClickListener {
        void confirm(Dialog dialog);

        void cancel();
    }

    /** A question with 确定 and 取消. */
    public static void showSelectDialog(Context context, String msg, DialogClickListener listener) {
        showSelectDialog(context, null, msg, listener);
    }

    public static void showSelectDialog(Context context, String title, String msg, final DialogClickListener listener) {
        builder(context, listener::cancel)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    /** A notice with the single button 确定. */
    public static void showRadioDialog(Context context, String msg, DialogClickListener listener) {
        builder(context, listener::cancel)
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm())
                .show();
    }

    /** A list of choices; a tap hands the chosen text to the listener. */
    public static void showListDialog(Context context, String title, final String[] items, final DialogItemClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> listener.confirm(items[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    /** A station's name, address, distance and price; 确定 opens it, 导航 navigates to it. */
    public static void showPowerStation(Context context, final PowerStation ps, final DialogStationClickListener listener) {
        String distance = ps.distance < 1000 ? ps.distance + "m"
                : new DecimalFormat("#0.0").format(ps.distance / 1000f) + "km";
        String price = ps.priceList == null || ps.priceList.isEmpty() || ps.priceList.get(0).totlePrice == null
                ? "暂无" : ps.priceList.get(0).totlePrice + "元/度";
        String msg = "地址：" + ps.address
                + "\n距离：" + distance
                + "\n电价：" + price;
        builder(context, listener::cancel)
                .setTitle(ps.stationName)
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm(ps))
                .setNeutralButton("导航", (dialog, which) -> listener.location(ps))
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    /** Tells that a car of the user is charging. */
    public static void showChargingCar(Context context, DialogClickListener listener) {
        builder(context, listener::cancel)
                .setTitle("提示")
                .setMessage("您有车辆正在充电")
                .setPositiveButton("确定", (dialog, which) -> listener.confirm())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    /** The running charge: station, car (carBrand holds its brand code), pile, charge level, amount, order. */
    public static void showChargeMonitor(Context context, ChargeModel cm, DialogClickListener listener) {
        String msg = "电站：" + cm.stationName
                + "\n地址：" + cm.adress
                + "\n车辆：" + FixerValue.fixCarName(Integer.parseInt(cm.carBrand)) + cm.carVersion
                + "\n桩号：" + cm.chargeNo
                + "\n电量：" + cm.soc + "%"
                + "\n金额：" + cm.price + "元"
                + "\n订单号：" + cm.orderNo;
        builder(context, listener::cancel)
                .setTitle("充电中")
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    /** The settled charge; 确定 goes on to the order. */
    public static void showStopCharge(Context context, ChargeStopOrder cs, DialogClickListener listener) {
        ChargeStopOrder.StopOrder o = cs.order;
        String msg = "电站：" + cs.stationName
                + "\n地址：" + cs.adress
                + "\n订单号：" + o.orderNum
                + "\n充电量：" + o.realityChargeLevel + "度"
                + "\n充电时长：" + o.realityChargeTime
                + "\n扣费：¥" + o.deductPrice;
        builder(context, listener::cancel)
                .setTitle("充电结束")
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    /**
     * A pile's number, kind, power, parking bay and state. status is the callers' code: 1 usable,
     * 2 charging, 3 fault. Only a usable (free) pile offers 确定 (confirm, handed the dialog).
     */
    public static void showPileStatus(Context context, int status, PowerStation.Teriminalist t, final DialogPileClickListener listener) {
        boolean free = status == 1;
        String state = free ? "空闲" : status == 2 ? "充电中" : "故障";
        String msg = "桩号：" + t.terminalNumber
                + "\n类型：" + (t.rechargeType == 1 ? "直流快充" : "交流慢充")
                + "\n功率：" + t.terminalPower + "kw"
                + "\n车位号：" + t.carportNumber
                + "\n状态：" + state;
        AlertDialog.Builder builder = builder(context, listener::cancel)
                .setTitle("充电桩")
                .setMessage(msg)
                .setNegativeButton("取消", (dialog, which) -> listener.cancel());
        if (free) {
            builder.setPositiveButton("确定", (dialog, which) -> listener.confirm((Dialog) dialog));
        }
        builder.show();
    }

    /** The wait while the app links to the pile; the caller dismisses it. */
    public static Dialog showLinkDialog(Context context) {
        Dialog dialog = new ProgressAlertDialog(context, "正在连接充电桩...");
        dialog.show();
        return dialog;
    }

    /** A dialog whose closing with back calls cancel. */
    private static AlertDialog.Builder builder(Context context, final Runnable cancel) {
        return new AlertDialog.Builder(context).setOnCancelListener(dialog -> cancel.run());
    }
}
