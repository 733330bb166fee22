/*
 * Contract for loading a user's charge orders, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IChargeDetailBiz {
    void getChargeOrder(String cuId, final OnDataBackListener listener);
}
