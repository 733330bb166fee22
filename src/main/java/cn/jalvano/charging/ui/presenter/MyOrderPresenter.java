/*
 * Serves two screens from one OrderBiz: the user's charge order list and the detail of one order.
 * Each constructor sets only its own view field, so getOrders needs a presenter built with an
 * IMyOrdersView and getOrderDetail one built with an IOrderDetailView, while the other field stays
 * null. Both methods need a non-empty user token from that view and otherwise return without any
 * request or view call. The listeners show loading at start and hide it before showing an error or
 * the result.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IOrderBiz;
import cn.jalvano.charging.ui.model.biz.impl.OrderBiz;
import cn.jalvano.charging.ui.model.entity.ChargeRecond;
import cn.jalvano.charging.ui.view.IMyOrdersView;
import cn.jalvano.charging.ui.view.IOrderDetailView;

import java.util.List;

public class MyOrderPresenter {

    IMyOrdersView myOrdersView;
    IOrderDetailView orderDetailView;
    IOrderBiz orderBiz;

    public MyOrderPresenter(IMyOrdersView myOrdersView) {
        this.myOrdersView = myOrdersView;
        orderBiz = new OrderBiz();
    }

    public MyOrderPresenter(IOrderDetailView orderDetailView) {
        this.orderDetailView = orderDetailView;
        orderBiz = new OrderBiz();
    }

    public void getOrders(){
        String cuId = myOrdersView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            orderBiz.getMyOrders(cuId, new OnDataBackListener<ChargeRecond>() {
                @Override
                public void start() {
                    myOrdersView.showLoading();
                }

                @Override
                public void fail(String err) {
                    // The error is shown before loading is hidden, the opposite order from
                    // getOrderDetail.
                    myOrdersView.showError(err);
                    myOrdersView.hideLoading();
                }

                @Override
                public void success(boolean flag, List<ChargeRecond> list, ChargeRecond o, int type) {
                    myOrdersView.hideLoading();
                    myOrdersView.success(list);
                }
            });
        }
    }

    public void getOrderDetail(String rrId){
        String cuId = orderDetailView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            orderBiz.getOrderDetail(cuId, rrId, new OnDataBackListener<ChargeRecond>() {
                @Override
                public void start() {
                    orderDetailView.showLoading();
                }

                @Override
                public void fail(String err) {
                    orderDetailView.hideLoading();
                    orderDetailView.showError(err);
                }

                @Override
                public void success(boolean flag, List<ChargeRecond> list, ChargeRecond o, int type) {
                    orderDetailView.hideLoading();
                    orderDetailView.success(o);
                }
            });
        }
    }

}
