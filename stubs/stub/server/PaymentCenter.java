package stub.server;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stand-in support, not app code: the calls of the payment server (the app's
 * NetAddress.GetPayUrl()). It makes payment trade numbers for the member server's top-up orders
 * and takes the payment service's notification at integrationNotifyUrlController.htm (the app's
 * Constant.PAYBACKURL), which is when the member's balance grows.
 */
final class PaymentCenter {
    private final Data d;
    private final MemberCenter member;

    PaymentCenter(Data d, MemberCenter member) {
        this.d = d;
        this.member = member;
    }

    /** The answer's body; null when the server has no such call. */
    String call(String name, MiniHttp.Request r) {
        long now = System.currentTimeMillis();
        switch (name) {
            case "clientAddPaymentTradeController.htm": return newTrade(r, now);
            case "integrationNotifyUrlController.htm": return notified(r, now);
            default: return null;
        }
    }

    /** {"status":"0","message":"","data":"<payment trade number>"}, the envelope ResponseOld reads. */
    private String newTrade(MiniHttp.Request r, long now) {
        Data.TopUp t = topUp(r.param("out_trade_no"));
        String channel = r.param("pay_channel");
        String refusal = t == null ? "订单不存在" : t.paid ? "订单已支付"
                : !channel.matches("1|6|9") ? "不支持的支付方式" : null;
        JsonObject o = new JsonObject();
        if (refusal != null) {
            o.addProperty("status", "1");
            o.addProperty("message", refusal);
            o.addProperty("data", "");
            return o.toString();
        }
        Data.Trade trade = new Data.Trade();
        trade.paymentTradeNo = "P" + Data.format(now).replaceAll("[^0-9]", "")
                + String.format(Locale.ROOT, "%04d", d.trades.size() + 1);
        trade.orderTradeNo = t.tradeNo;
        trade.channel = Integer.parseInt(channel);
        d.trades.add(trade);
        o.addProperty("status", "0");
        o.addProperty("message", "");
        o.addProperty("data", trade.paymentTradeNo);
        return o.toString();
    }

    /**
     * The payment service's notification (a form POST): out_trade_no is the payment trade number,
     * trade_no the service's own, total_fee the amount, trade_status TRADE_SUCCESS or
     * TRADE_FINISHED once paid. The order is credited once; repeats are acknowledged only.
     */
    private String notified(MiniHttp.Request r, long now) {
        Data.Trade trade = null;
        for (Data.Trade each : d.trades) {
            if (each.paymentTradeNo.equals(r.param("out_trade_no"))) trade = each;
        }
        if (trade == null) return "fail";
        Data.TopUp t = topUp(trade.orderTradeNo);
        String status = r.param("trade_status");
        if (status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED")) {
            if (!r.param("total_fee").isEmpty() && Math.abs(MemberCenter.number(r.param("total_fee")) - t.price) > 0.001) {
                return "fail";
            }
            member.credit(t, trade, r.param("trade_no"), now);
        }
        return "success";
    }

    private Data.TopUp topUp(String tradeNo) {
        for (Data.TopUp t : d.topUps) {
            if (t.tradeNo.equals(tradeNo)) return t;
        }
        return null;
    }
}
