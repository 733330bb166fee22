/*
 * Fetches car type data: getCarType lists all types, and getUsedCarType lists those tied to one
 * psId. Each call fires listener.start, POSTs a signed request and lets onSuccess only keep the
 * body. onFinished, which follows every outcome, parses the body into a Response and passes either
 * a list to success or the server's message to fail. Network errors and cancellations call fail
 * themselves and leave result null, so onFinished returns without a second callback.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.ICarBiz;
import cn.jalvano.charging.ui.model.entity.CarType;
import cn.jalvano.charging.ui.model.entity.UsedCarType;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CarBiz implements ICarBiz {
    @Override
    public void getCarType(final OnDataBackListener listener) {
        listener.start();
        String url = NetAddress.getUrl() + "chooseCarType.htm";
        LogUtil.info(url);

        RequestParams params = new RequestParams(url);

        // With no parameters the sign is the MD5 of the salt alone, so it is the same on every
        // call.
        String sign = AbMd5.MD5("YOUR_SIGN_SALT").toLowerCase();

        params.addBodyParameter("sign", sign);

        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {

            // Holds the body from onSuccess until onFinished; null there means the request errored
            // or was cancelled.
            private String result = null;

            @Override
            public void onSuccess(String result) {
                this.result = result;
                LogUtil.info(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.fail("网络异常请稍后重试");
                // Prints the stack trace after the listener has been told, so the message reaches
                // the UI first.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                listener.fail("取消");
            }

            @Override
            public void onFinished() {
                if (result == null) return; // onError or onCancelled has told the listener
                Response response = new Response(result);
                // Non-success codes carry the server's own message to fail.
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        LogUtil.info("SUCCESS==>before");
                        // The parsed list is logged by its size, then passed in success's list
                        // argument tagged DATATYPE_LIST.
                        List<CarType> carTypes = response.listFromBody(CarType.class);
                        LogUtil.info("SUCCESS==>end" + carTypes.size());
                        listener.success(true, carTypes, null, Constant.DATATYPE_LIST);
                        break;
                    default :
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }

    @Override
    public void getUsedCarType(final String psId,  final OnDataBackListener listener) {
        listener.start();
        String url = NetAddress.getUrl() + "usedCarType.htm";
        LogUtil.info(url);

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("psId", psId);

        // Only psId is signed: "psId=" plus its value, then the salt, hashed to lowercase hex.
        String string = "psId="+psId+ "YOUR_SIGN_SALT";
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
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        List<UsedCarType> usedCarTypes = response.listFromBody(UsedCarType.class);
                        // The list travels in the same argument as in getCarType but is tagged
                        // DATATYPE_MODEL, so a receiver that branches on the tag sees a different
                        // type here.
                        listener.success(true, usedCarTypes, null, Constant.DATATYPE_MODEL);
                        break;
                    default :
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }
}
