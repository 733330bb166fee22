/*
 * Contract for creating an order number from user, phone, price and pay type, then getting a trade
 * number for it.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IReChargeBiz {
    void getOrderNo(String cuId, String phone, String price, int payType, final OnDataBackListener listener);

    void getTradeNo(String orderNo, int payType, final OnDataBackListener listener);
}
