/*
 * Runs two steps of a top-up payment: getOrderNo posts the user, phone and price to the main
 * server and returns a ChargeOrder, and getTradeNo sends an order number to the pay server and
 * returns a trade string. Both call start on the listener first and keep the body from onSuccess.
 * Both then decide success or fail in onFinished, which xUtils runs last. getOrderNo reads a
 * Response by its code, while getTradeNo reads a ResponseOld by its status and DATA field. payType
 * is passed through both calls unchanged as the last argument of listener.success.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.JSONUtil;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.net.ResponseOld;
import cn.jalvano.charging.ui.model.biz.IReChargeBiz;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReChargeBiz implements IReChargeBiz {
    @Override
    public void getOrderNo(final String cuId, final String phone, final String price, final int payType, final OnDataBackListener listener) {

        listener.start();
        String url = NetAddress.getUrl() + "userChargingOrder.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cuId", cuId);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("price", price);
        // payType is neither posted nor signed here. The keys are joined alphabetically and the
        // key is appended, e.g. cuId=7&phone=138&price=50YOUR_SIGN_KEY, which is then MD5-hashed
        // and lowercased.
        String str = "cuId="+ cuId +"&phone="+ phone +"&price="+ price +"YOUR_SIGN_KEY";
        String sign = AbMd5.MD5(str).toLowerCase();
        params.addBodyParameter("sign", sign);

        x.http().request(HttpMethod.POST, params,
                new Callback.CommonCallback<String>() {

                    private String result = null;

                    @Override
                    public void onSuccess(String result) {
                        this.result = result;
                        LogUtil.info(result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        listener.fail("网络异常请稍后重试");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        listener.fail("取消");
                    }

                    @Override
                    public void onFinished() {

                        if (result == null) return; // onError or onCancelled has told the listener
                        Response response = new Response(result);
                        switch (Integer.parseInt(response.code)) {
                            case ResponseCode.SUCCESS:
                                ChargeOrder co = response.modelFromBody(ChargeOrder.class);
                                // payType goes where the other calls pass DATATYPE_MODEL, so the
                                // listener receives the chosen pay channel alongside the order.
                                listener.success(true, null, co, payType);
                                break;
                            default:
                                listener.fail(response.message);
                                break;
                        }
                    }
                });
    }

    @Override
    public void getTradeNo(final String orderNo, final int payType, final OnDataBackListener listener) {

        listener.start();
        // All parameters travel in the query string of this pay-server URL; the POST carries no
        // body parameters.
        String url = NetAddress.GetPayUrl() + "clientAddPaymentTradeController.htm";
        url += "?out_trade_no=" + orderNo;
        url += "&pay_channel=" + payType;
        url += "&notify_type=1";
        url += "&partner_id=1";
        url += "&client_type=1";
        url += "&bussiness_type=201";
        url += "&pay_channel=" + payType;
        // The ALIPAY and WXPAY channels add result_type=2 and sign all seven keys in alphabetical
        // order. Any other channel signs only bussiness_type, out_trade_no and pay_channel, so its
        // sign does not cover notify_type, partner_id or client_type.
        if(payType==Constant.ALIPAY||payType==Constant.WXPAY){
            url += "&result_type=2";
            String sign = "bussiness_type=201&client_type=1&notify_type=1&out_trade_no=" + orderNo + "&partner_id=1&pay_channel=" +payType+"&result_type=2"+ "YOUR_PAY_SIGN_KEY";
            sign = AbMd5.MD5(sign).toLowerCase();
            url += "&sign=" + sign;
        }else{
            String sign = "bussiness_type=201&out_trade_no=" + orderNo + "&pay_channel=" +payType+ "YOUR_PAY_SIGN_KEY";
            sign = AbMd5.MD5(sign).toLowerCase();
            url += "&sign=" + sign;
        }

        RequestParams params = new RequestParams(url);
        // 3 * 60 * 1000 is a 180000 ms (three minute) connect timeout, longer than the 60 s that
        // openCharge uses.
        params.setConnectTimeout(3 * 60 * 1000);
        LogUtil.info("url==>" + url + "\npayType==>" + payType);

        x.http().request(HttpMethod.POST, params,
                new Callback.CommonCallback<String>() {

                    private String result = null;

                    @Override
                    public void onSuccess(String result) {
                        this.result = result;
                        LogUtil.info(result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        listener.fail("网络异常请稍后重试");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        listener.fail("取消");
                    }

                    @Override
                    public void onFinished() {
                        if (result == null) return; // onError or onCancelled has told the listener
                        // Answers from the pay server are parsed with ResponseOld, whose status
                        // field plays the role that code plays in Response. The trade value is
                        // read as a String from the DATA key of its JSON object.
                        ResponseOld response = new ResponseOld(result);
                        switch (Integer.parseInt(response.status)) {
                            case ResponseCode.SUCCESS:
                                String outTradeNo = JSONUtil.getString(response.jo, ResponseOld.DATA);
                                LogUtil.info("orderNo==>" + outTradeNo);
                                listener.success(true, null, outTradeNo, payType);
                                break;
                            default:
                                listener.fail(response.message);
                                break;
                        }
                    }
                });
    }
}
