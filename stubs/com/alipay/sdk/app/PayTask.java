// Stand-in for Alipay's PayTask (billing, which cannot complete here): by default every payment is
// cancelled by the user (resultStatus 6001). Only the tests set `paid` (their PaidAlipay); then pay() does
// what the payment service does after a payment: it POSTs the notice (out_trade_no, a new trade_no,
// total_fee, trade_status=TRADE_SUCCESS, form-encoded) to the order's notify_url and answers 9000.
// orderInfo is the mobile order string: key="value" pairs joined by '&', values taken as written.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class PayTask {
    /** Whether payments succeed; set by the tests alone. */
    static volatile boolean paid;
    private static final AtomicLong tradeNumbers = new AtomicLong(System.currentTimeMillis());

    public PayTask(Activity activity) {
    }

    /** Runs off the main thread, as the real one does (it blocks while paying). */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (!paid) {
            return "resultStatus={6001};memo={用户取消};result={}";
        }
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int equals = pair.indexOf('=');
            order.put(pair.substring(0, equals), pair.substring(equals + 1).replaceAll("^\"|\"$", ""));
        }
        String notice = "out_trade_no=" + encode(order.get("out_trade_no"))
                + "&trade_no=" + tradeNumbers.incrementAndGet()
                + "&total_fee=" + encode(order.get("total_fee"))
                + "&trade_status=TRADE_SUCCESS";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice.getBytes(StandardCharsets.UTF_8));
            }
            Log.i("PayTask", "notify " + order.get("notify_url") + ": HTTP " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            // the payment stands; the service would notify again later
            Log.w("PayTask", "notify " + order.get("notify_url") + " failed", e);
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "}";
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
