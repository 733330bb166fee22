/*
 * Contract for loading a user's available invoice amount, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface ITicketBiz {
    void getAvailableMoney(String cuId, final OnDataBackListener listener);
}
