/*
 * Fetches a user's charging orders as a list, or one order in detail. Each method posts signed
 * form fields through xUtils, keeps the body from onSuccess, and parses it in onFinished into
 * ChargeRecond objects. The list is tagged DATATYPE_LIST and the single record DATATYPE_MODEL.
 * Network errors and cancels go to fail() with fixed texts, and any non-success server code passes
 * the server's message to fail().
 */
package cn.jalvano.charging.ui.model.biz.impl;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.IOrderBiz;
import cn.jalvano.charging.ui.model.entity.ChargeRecond;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class OrderBiz implements IOrderBiz {
    // Shared key appended to every signed request
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @Override
    public void getMyOrders(String cuId, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "listOfOrderInter.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cuId", cuId);
        // The digest input is "cuId=" plus the id and SIGN_KEY, e.g. "cuId=42" followed by the
        // key, lowercased afterwards.
        sign = AbMd5.MD5("cuId=" + cuId + SIGN_KEY);
        params.addBodyParameter("sign", sign.toLowerCase());
        org.xutils.x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            private String result = null;

            @Override
            public void onSuccess(String result) {
                this.result = result;
                LogUtil.info(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.fail("网络异常请稍后重试");
                // Only this error path also prints the stack trace, after the listener has been
                // told.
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
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        // Each element of the body list becomes a ChargeRecond; the model argument
                        // stays null.
                        List<ChargeRecond> reconds = response.listFromBody(ChargeRecond.class);
                        listener.success(true, reconds, null, Constant.DATATYPE_LIST);
                        break;
                    default:
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }

    /**
     * Requests one order by rrId for the given user and returns it as a single model rather than a
     * list.
     */
    @Override
    public void getOrderDetail(String cuId, String rrId, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "detailOfOrderInter.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cuId", cuId);
        params.addBodyParameter("rrId", rrId);
        // Both ids are signed in the order posted: cuId "42" and rrId "9" hash "cuId=42&rrId=9"
        // followed by SIGN_KEY.
        sign = AbMd5.MD5("cuId=" + cuId + "&rrId=" + rrId + SIGN_KEY);
        params.addBodyParameter("sign", sign.toLowerCase());
        org.xutils.x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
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
                // A missing or non-numeric code makes parseInt throw here, so neither success nor
                // fail is called.
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        ChargeRecond recond = response.modelFromBody(ChargeRecond.class);
                        // The record goes in the model argument with DATATYPE_MODEL, and the list
                        // argument is null.
                        listener.success(true, null, recond, Constant.DATATYPE_MODEL);
                        break;
                    default:
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }
}
