/*
 * Contract for listing a user's orders and for loading one order by rrId, both reported through a
 * listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IOrderBiz {
    void getMyOrders(String cuId, final OnDataBackListener listener);
    void getOrderDetail(String cuId, String rrId, final OnDataBackListener listener);
}
