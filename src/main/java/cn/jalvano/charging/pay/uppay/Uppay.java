/*
 * Starts a UnionPay payment for a trade number through the UnionPay SDK, using one shared instance
 * and the activity passed most recently to getInstance.
 */
package cn.jalvano.charging.pay.uppay;

import android.app.Activity;

import cn.jalvano.charging.app.Constant;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class Uppay {


    private static Activity mActivity;
    private static Uppay uppay ;

    private Uppay(){}

    public static Uppay getInstance(Activity activity){
        // Replaced on every call, so doPay launches from whichever activity asked last, even when
        // the instance already exists.
        mActivity = activity;
        if(uppay == null){
            uppay = new Uppay();
        }
        return uppay ;
    }

    public void doPay(String out_trade_no){
        // The server mode comes from app configuration and tells the SDK which payment environment
        // to use.
        String serverMode = Constant.getUppayMode();
        UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null, out_trade_no, serverMode);
    }
}
