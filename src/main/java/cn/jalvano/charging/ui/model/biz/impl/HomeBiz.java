/*
 * Fetches charging-station lists and user profiles from the server and reports the outcome through
 * an OnDataBackListener. Each method calls listener.start(), builds a request under
 * NetAddress.getUrl(), adds a lowercase MD5 sign made with SIGN_KEY, and posts it through xUtils.
 * The callback keeps the raw body from onSuccess and parses it only in onFinished. Failures reach
 * the listener through fail() in onError or onCancelled, and successes reach it through success()
 * once the response code has been read.
 */
package cn.jalvano.charging.ui.model.biz.impl;

import android.net.Uri;

import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.net.NetAddress;
import cn.jalvano.charging.net.Response;
import cn.jalvano.charging.net.ResponseCode;
import cn.jalvano.charging.ui.model.biz.IHomeBiz;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.libs.tools.AbMd5;
import cn.jalvano.libs.tools.LogUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class HomeBiz implements IHomeBiz {
    // Shared key appended to every signed request
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @Override
    public void getPowerStations(String city, String longitude, String latitude, String rechargeType, String operator, String others, String area, int isChange, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        // All filters travel in the query string of a POST. Text fields pass through Uri.encode,
        // so a value like "New Area" becomes "New%20Area", while longitude and latitude are
        // appended exactly as given.
        String url = NetAddress.getUrl() + "listPowerStationInter.htm";
        url += "?city=" + Uri.encode(city);
        url += "&longitude=" + longitude;
        url += "&latitude=" + latitude;
        url += "&rechargeType=" + Uri.encode(rechargeType);
        url += "&operator=" + Uri.encode(operator);
        url += "&others=" + Uri.encode(others);
        url += "&area=" + Uri.encode(area);
        // This sign is MD5 over SIGN_KEY alone, so it is the same for every query and does not
        // depend on any filter value.
        sign = AbMd5.MD5(SIGN_KEY);
        url += "&sign=" + sign.toLowerCase();
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        org.xutils.x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            // Holds the body from onSuccess until onFinished reads it. It stays null after an
            // error or a cancel, and also when a success delivers a null body, in which case the
            // listener gets no further call.
            private String result = null;

            @Override
            public void onSuccess(String result) {
                this.result = result;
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
                // The code is parsed as a decimal integer, so a missing or non-numeric code throws
                // NumberFormatException here and never reaches the listener.
                switch (Integer.parseInt(response.code)) {
                    case ResponseCode.SUCCESS:
                        List<PowerStation> stations = response.listFromBody(PowerStation.class);
                        // isChange is handed back unchanged in the fourth argument, where the
                        // other calls pass a Constant.DATATYPE_* value; the model argument is
                        // null.
                        listener.success(true, stations, null, isChange);
                        break;
                    default:
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }

    @Override
    public void getUserData(String cuId, final OnDataBackListener listener) {
        listener.start();
        String sign = "";
        String url = NetAddress.getUrl() + "getUserInfo.htm";
        LogUtil.info(url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cuId", cuId);
        // The signed text is "cuId=" plus the id, so cuId "42" signs MD5 of "cuId=42" followed by
        // SIGN_KEY, lowercased. The id itself goes in the POST body, not the URL.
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
                        User user = response.modelFromBody(User.class);
                        // Only the model argument carries data here; the list argument is null and
                        // the type is DATATYPE_NONE.
                        listener.success(true, null, user, Constant.DATATYPE_NONE);
                        break;
                    default:
                        listener.fail(response.message);
                        break;
                }
            }
        });
    }
}
