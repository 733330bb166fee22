/*
 * Contract for opening a ticket; success carries no data, only completion.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;

public interface IOpenTicketView extends IBaseView {
    void success();
}
