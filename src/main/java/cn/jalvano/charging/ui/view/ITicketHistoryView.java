/*
 * Invoice history contract; TicketHistoryPresenter passes the full InvoiceCost list to success.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.InvoiceCost;

import java.util.List;

public interface ITicketHistoryView extends IBaseView {
    void success(List<InvoiceCost> invoiceCosts);
}
