package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;

/**
 * Ticket screen; money holds the available money string from TicketPresenter.
 */
public interface ITicketView extends IBaseView {
    void success(String money);
}
