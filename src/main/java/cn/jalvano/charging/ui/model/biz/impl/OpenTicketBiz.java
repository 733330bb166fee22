/*
 * Submits an invoice request. applyForInv posts the user id, the amount, the invoice type and
 * title, and the contact details as form fields with an MD5 sign. The xUtils callback keeps the
 * body from onSuccess and, in onFinished, reports a bare success or passes the server's message to
 * fail(). Network errors and cancels call fail() with fixed texts, and the success call carries no
 * data.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.IOpenTicketBiz;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class OpenTicketBiz implements IOpenTicketBiz {
    // Shared key appended to every signed request
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @Override
    public void applyForInv(String cuId, String price, String type, String title, String name, String tel, String email, String uname, String address, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "aplForInvoic.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cuId", cuId);
        params.addBodyParameter("price", price);//金额
        params.addBodyParameter("type", type);//发票类型
        params.addBodyParameter("title", title);//发票抬头
        params.addBodyParameter("name", name);//联系人姓名
        params.addBodyParameter("tel", tel);//联系人电话
        params.addBodyParameter("email", email);//联系人电子邮箱
        params.addBodyParameter("uname", uname);//联系人所在单位
        params.addBodyParameter("address", address);//联系人地址
        // Only cuId enters the sign, for example "cuId=42" followed by SIGN_KEY. The amount and
        // contact fields are posted beside it but do not change the digest.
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
            }

            @Override
            public void onCancelled(CancelledException cex) {
                listener.fail("取消");
            }

            @Override
            public void onFinished() {
                if (result == null) return; // onError or onCancelled has told the listener
                Response response = new Response(result);
                // The server code must parse as a decimal integer; otherwise parseInt throws here.
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        // Success carries no list or model and is tagged DATATYPE_NONE.
                        listener.success(true, null, null, Constant.DATATYPE_NONE);
                        break;
                    default:
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }
}
