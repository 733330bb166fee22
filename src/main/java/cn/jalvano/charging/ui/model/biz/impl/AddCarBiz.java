/*
 * Adds a car for a user by POSTing cuId, ctId, attribution and num with an MD5 sign, then reports
 * the outcome to the listener. listener.start fires before the request is sent. onSuccess only
 * keeps the body, and onFinished, which follows every outcome, parses it. Errors and cancellations
 * call fail themselves and leave result null, so onFinished stays silent and the listener hears
 * exactly one outcome.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.IAddCarBiz;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddCarBiz implements IAddCarBiz {
    @Override
    public void addCar(String cuId, String ctId, String province, String no, final OnDataBackListener listener) {
        listener.start();
        String url = NetAddress.getUrl() + "increaseMyCarInter.htm";
        LogUtil.info(url);

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("cuId", cuId);
        params.addBodyParameter("ctId", ctId);
        params.addBodyParameter("attribution", province);
        params.addBodyParameter("num", no);

        // Only ctId and cuId are signed, in that order and joined by '&', with the salt appended;
        // province and number are not part of the sign.
        String string = "ctId="+ctId+"&cuId="+cuId + "YOUR_SIGN_SALT";
        // The server compares a lowercase hex digest.
        String sign = AbMd5.MD5(string).toLowerCase();

        params.addBodyParameter("sign", sign);

        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {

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
                // SUCCESS reports true with no data and DATATYPE_NONE; any other code passes the
                // server's message to fail.
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        listener.success(true, null, null, Constant.DATATYPE_NONE);
                        break;
                    default :
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }
}
