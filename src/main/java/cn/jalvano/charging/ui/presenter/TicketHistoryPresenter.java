/*
 * Loads the user's invoice history for a list screen. getInvoiceList sends the view's token to the
 * biz layer, shows the loading indicator while waiting, and hides it before reporting either the
 * error text or the result.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.ITicketHistoryBiz;
import cn.jalvano.charging.ui.model.biz.impl.TicketHistoryBiz;
import cn.jalvano.charging.ui.model.entity.InvoiceCost;
import cn.jalvano.charging.ui.view.ITicketHistoryView;

import java.util.List;

public class TicketHistoryPresenter {
    ITicketHistoryView ticketHistoryView;
    ITicketHistoryBiz ticketHistoryBiz;

    public TicketHistoryPresenter(ITicketHistoryView ticketHistoryView) {
        this.ticketHistoryView = ticketHistoryView;
        ticketHistoryBiz = new TicketHistoryBiz();
    }

    public void getInvoiceList(){
        String token = ticketHistoryView.getUserToken();
        // A null or empty token returns without any request or view callback.
        if (!TextUtils.isEmpty(token)){
            ticketHistoryBiz.getInvoiceList(token, new OnDataBackListener<InvoiceCost>() {
                @Override
                public void start() {
                    ticketHistoryView.showLoading();
                }

                @Override
                public void fail(String error) {
                    ticketHistoryView.hideLoading();
                    ticketHistoryView.showError(error);
                }

                @Override
                public void success(boolean isMore, List<InvoiceCost> data, InvoiceCost res, int type) {
                    ticketHistoryView.hideLoading();
                    ticketHistoryView.success(data);
                }
            });
        }
    }
}
