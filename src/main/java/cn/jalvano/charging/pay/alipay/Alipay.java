/*
 * Pays an order through the Alipay SDK. getInstance keeps one shared Alipay and records the
 * activity last passed in. doPay builds a quoted key=value order string and runs PayTask.pay on a
 * new thread. field then picks resultStatus and memo out of the returned string, and the outcome
 * is posted to the main-thread handler, which calls paySuccess or payError.
 */
package cn.jalvano.charging.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * Alipay: builds the order string, pays through the Alipay SDK's PayTask off the main thread and
 * reports the result to the PayCallBack on the main thread.
 */
public class Alipay {

    /**
     * The only resultStatus that counts as paid; every other value, including an empty one, goes
     * to payError.
     */
    private static final String SUCCESS = "9000";

    private static Alipay alipay;
    /**
     * Static and overwritten on each getInstance call, so doPay builds its PayTask with the
     * activity passed most recently.
     */
    private static Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Alipay() {
    }

    public static Alipay getInstance(Activity activity) {
        mActivity = activity;
        if (alipay == null) {
            alipay = new Alipay();
        }
        return alipay;
    }

    public void doPay(String outTradeNo, String subject, String body, String price, String notifyUrl, final PayCallBack callBack) {
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        final PayTask payTask = new PayTask(mActivity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until the payment flow returns its result string.
                String result = payTask.pay(orderInfo, true);
                final String status = field(result, "resultStatus");
                final String memo = field(result, "memo");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SUCCESS.equals(status)) {
                            callBack.paySuccess();
                        } else {
                            // A status that is not a number, e.g. "" when field finds no
                            // resultStatus, is reported as code -1.
                            int code;
                            try {
                                code = Integer.parseInt(status);
                            } catch (NumberFormatException e) {
                                code = -1;
                            }
                            callBack.payError(memo, code);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A field of the result string, e.g. resultStatus of "resultStatus={9000};memo={};result={}".
     */
    private static String field(String result, String name) {
        for (String part : result.split(";")) {
            if (part.startsWith(name + "={") && part.endsWith("}")) {
                // For "resultStatus={9000}" the name is 12 characters, so the value runs from
                // index 14 up to the closing brace: "9000".
                return part.substring(name.length() + 2, part.length() - 1);
            }
        }
        // A result with no matching part gives an empty string.
        return "";
    }
}
