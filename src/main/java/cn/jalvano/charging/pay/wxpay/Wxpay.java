/*
 * Sends a WeChat Pay request through the WeChat open SDK. A single lazily created instance
 * registers the fixed app ID once at construction; dopay fills a PayReq from server-issued order
 * fields plus the fixed partner ID and package value, registers the given app ID, and hands the
 * request to the WeChat client.
 */
package cn.jalvano.charging.pay.wxpay;

import android.app.Activity;

import cn.jalvano.charging.app.MApplication;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Wechat pay
 */
public class Wxpay {

    private IWXAPI api;
    private static Wxpay wxpay;
    private static Activity mActivity;

    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";
    public static final String PARTNER_KEY = "YOUR_WX_PARTNER_KEY";
    private Wxpay(){
        // Built with the application context rather than an activity, so the API object can
        // outlive any single screen.
        api = WXAPIFactory.createWXAPI(MApplication.getApplication(), null);
        api.registerApp(APP_ID);
    }


    public static Wxpay getInstance(Activity activity){
        mActivity = activity ;
        if(wxpay == null){
            wxpay = new Wxpay();
        }
        return wxpay ;
    }

    public void dopay(String appid, String nonceStr, String prepayid, String timeStamp, String sign){
        PayReq req = new PayReq();
        req.appId			= appid;
        req.nonceStr		= nonceStr;
        // Constant package value the WeChat SDK expects for app payments.
        req.packageValue	= "Sign=WXPay";
        req.partnerId		= PARTNER_ID;
        req.prepayId		= prepayid;
        req.timeStamp		= timeStamp;
        req.sign			= sign;
        // Registering again with the passed app ID means the request goes out under the server's
        // app ID even if it differs from APP_ID.
        api.registerApp(appid);
        api.sendReq(req);
    }
}
