/*
 * Updates a user's profile name and, optionally, the face picture. alter posts the fields, and the
 * file when a path is given, as one signed xUtils request. The callback stores the body from
 * onSuccess and, in onFinished, returns the updated User as a model or passes the server's message
 * to fail(). Network errors and cancels call fail() with fixed texts.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import android.text.TextUtils;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.IPersonInfoBiz;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PersonInfoBiz implements IPersonInfoBiz {
    // Shared key appended to every signed request
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @Override
    public void alter(String cuId, String fileUrl, String name, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "updateChargingUserInfo.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cuId", cuId);
        // TextUtils.isEmpty is true for both null and "", so in either case no face part is added
        // and only the name is updated.
        if (!TextUtils.isEmpty(fileUrl)) {
            // The path is wrapped in a File and sent as a file body part, which makes this a
            // multipart POST.
            params.addBodyParameter("face", new File(fileUrl));
        }
        params.addBodyParameter("name", name);
        // Only cuId is signed, as "cuId=42" followed by SIGN_KEY for id "42"; the name and the
        // picture do not affect the digest.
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
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        // The body is parsed as the updated User and returned with DATATYPE_MODEL.
                        User user = response.modelFromBody(User.class);
                        listener.success(true, null, user, Constant.DATATYPE_MODEL);
                        break;
                    default:
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }
}
