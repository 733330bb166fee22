/*
 * Contract for loading a user's invoice list, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface ITicketHistoryBiz {
    void getInvoiceList(String cuId, final OnDataBackListener listener);
}
