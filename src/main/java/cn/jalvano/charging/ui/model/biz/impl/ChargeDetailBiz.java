/*
 * Loads a user's charge orders by POSTing cuId with an MD5 sign, then hands the parsed list or the
 * server's message to the listener. listener.start fires first. onSuccess only keeps the body for
 * onFinished, which runs after every outcome and parses it. Errors and cancellations call fail
 * directly and leave result null, so onFinished does not report twice.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.IChargeDetailBiz;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChargeDetailBiz implements IChargeDetailBiz {
    @Override
    public void getChargeOrder(String cuId, final OnDataBackListener listener) {
        listener.start();

        String url = NetAddress.getUrl() + "detailSOfRechargeOrder.htm";
        LogUtil.info(url);

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("cuId", cuId);

        // The signed text is "cuId=" plus the id, then the salt, hashed to lowercase hex.
        String string = "cuId="+ cuId + "YOUR_SIGN_SALT";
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
                // String.valueOf keeps the log call working when the exception has no message.
                LogUtil.info(String.valueOf(ex.getMessage()));
                ex.printStackTrace();
                // The user sees a fixed network message, not the exception text.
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
                        // The orders go in success's list argument tagged DATATYPE_LIST.
                        List<ChargeOrder> orders = response.listFromBody(ChargeOrder.class);
                        listener.success(true, orders, null, Constant.DATATYPE_LIST);
                        break;
                    default :
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }
}
