/*
 * Drives a two-step payment flow for a recharge screen: getOrderNo asks the biz layer to create a
 * ChargeOrder, and getOutTradeNo turns an order number into an outbound trade number. Each request
 * reports to the same view through showLoading, then hideLoading followed by showError or a
 * success callback. The success callbacks forward the type value that the biz layer reports.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IReChargeBiz;
import cn.jalvano.charging.ui.model.biz.impl.ReChargeBiz;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;
import cn.jalvano.charging.ui.view.IReChargeView;

import java.util.List;

public class ReChargePresenter {

    IReChargeView reChargeView;
    IReChargeBiz reChargeBiz;

    public ReChargePresenter(IReChargeView reChargeView) {
        this.reChargeView = reChargeView;
        reChargeBiz = new ReChargeBiz();
    }

    /**
     * Returns without a request or any view callback when the view gives a null or empty token, so
     * no loading indicator appears in that case.
     */
    public void getOrderNo(String money, int payType){
        String token = reChargeView.getUserToken();
        if (!TextUtils.isEmpty(token)){
            // The user id is read from the static MApplication.user, which must already be set
            // here, since a null user would throw NullPointerException.
            reChargeBiz.getOrderNo(token, MApplication.user.userId, money, payType, new OnDataBackListener<ChargeOrder>() {
                @Override
                public void start() {
                    reChargeView.showLoading();
                }

                @Override
                public void fail(String error) {
                    reChargeView.hideLoading();
                    reChargeView.showError(error);
                }

                @Override
                public void success(boolean isMore, List<ChargeOrder> data, ChargeOrder order, int type) {
                    reChargeView.hideLoading();
                    // Only the single order argument is used; the data list and isMore flag are
                    // ignored.
                    reChargeView.success(order, type);
                }
            });
        }
    }

    /**
     * Unlike getOrderNo, no token check is made, so the request always goes to the biz layer.
     */
    public void getOutTradeNo(String orderNo, int payType){
        reChargeBiz.getTradeNo(orderNo, payType, new OnDataBackListener<String>() {
            @Override
            public void start() {
                reChargeView.showLoading();
            }

            @Override
            public void fail(String error) {
                reChargeView.hideLoading();
                reChargeView.showError(error);
            }

            @Override
            public void success(boolean isMore, List<String> data, String outTradeNo, int type) {
                reChargeView.hideLoading();
                reChargeView.successOutNo(outTradeNo, type);
            }
        });
    }
}
