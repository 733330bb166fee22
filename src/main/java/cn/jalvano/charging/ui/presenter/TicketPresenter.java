/*
 * Fetches an available-money value as a string and shows it on the ticket screen.
 * getAvailableMoney needs a non-empty token from the view, wraps the request in the loading
 * indicator, and passes the string to success or the error text to showError.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.ITicketBiz;
import cn.jalvano.charging.ui.model.biz.impl.TicketBiz;
import cn.jalvano.charging.ui.view.ITicketView;

import java.util.List;

public class TicketPresenter {

    ITicketView ticketView;
    ITicketBiz ticketBiz;

    public TicketPresenter(ITicketView ticketView) {
        this.ticketView = ticketView;
        ticketBiz = new TicketBiz();
    }

    public void getAvailableMoney(){
        String token = ticketView.getUserToken();
        if (!TextUtils.isEmpty(token)){
            ticketBiz.getAvailableMoney(token, new OnDataBackListener<String>() {
                @Override
                public void start() {
                    ticketView.showLoading();
                }

                @Override
                public void fail(String error) {
                    ticketView.hideLoading();
                    ticketView.showError(error);
                }

                @Override
                public void success(boolean isMore, List<String> data, String money, int type) {
                    ticketView.hideLoading();
                    ticketView.success(money);
                }
            });
        }
    }
}
