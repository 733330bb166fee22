/*
 * Handles phone-based account flows: sending a verification code, registering or resetting a
 * password with that code, and logging in. Every request is an xUtils POST whose sign is a
 * lowercase MD5 over "name=value" pieces joined by "&" and followed by SIGN_KEY. Passwords are
 * never posted as typed: they are replaced by a lowercase MD5 of the password followed by the same
 * key. Register and login parse a User from the body in onFinished and return it as a model.
 * Errors and cancels reach fail() through fixed texts.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.IPersonBiz;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PersonBiz implements IPersonBiz {
    // Shared key appended to every signed request and used to hash passwords
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @Override
    public void getEmsCode(String mobile, int type, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "sendMobileVerifyCode.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("mobile", mobile);
        // type is posted as its decimal text, and the same text goes into the sign, so type 1
        // posts "1" and signs "type=1".
        params.addBodyParameter("type", String.valueOf(type));
        // For mobile "m" and type 1 the digest input is "mobile=m&type=1" followed by SIGN_KEY.
        sign = AbMd5.MD5("mobile=" + mobile + "&type=" + type + SIGN_KEY);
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
                        // Sending the code returns no data, only a DATATYPE_NONE success.
                        listener.success(true, null, null, Constant.DATATYPE_NONE);
                        break;
                    default:
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }

    @Override
    public void registerOrForget(String mobile, int type, String verifycode, String pwd, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "reisterChargingUser.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("verifycode", verifycode);
        // The password field is MD5 of the typed password followed by SIGN_KEY, lowercased. It
        // must match the form login uses, or a password set here would not log in.
        params.addBodyParameter("pwd", AbMd5.MD5(pwd + SIGN_KEY).toLowerCase());
        // The sign covers mobile, type and verifycode but not the hashed password, e.g.
        // "mobile=m&type=1&verifycode=123456" followed by SIGN_KEY.
        sign = AbMd5.MD5("mobile=" + mobile + "&type=" + type + "&verifycode=" + verifycode + SIGN_KEY);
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
                        // Both register and reset return the account as a User in the model
                        // argument.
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

    @Override
    public void login(String mobile, String pwd, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "loginChargingUser.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("mobile", mobile);
        // The password is hashed the same way as in registerOrForget, so both calls send the same
        // value for the same password.
        params.addBodyParameter("pwd", AbMd5.MD5(pwd + SIGN_KEY).toLowerCase());
        // Unlike registration, this sign includes the hashed password: the input is
        // "mobile=m&pwd=" plus that lowercase hash, followed by SIGN_KEY again.
        sign = AbMd5.MD5("mobile=" + mobile + "&pwd=" + AbMd5.MD5(pwd + SIGN_KEY).toLowerCase() + SIGN_KEY);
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
                        // A successful login yields the User model with DATATYPE_MODEL; the list
                        // argument stays null.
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
