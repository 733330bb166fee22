/*
 * Contract for sending an invoice application with price, type, title and the recipient's name,
 * phone, email and address.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IOpenTicketBiz {
    void applyForInv(String cuId, String price, String type, String title, String name, String tel, String email, String uname, String address, final OnDataBackListener listener);
}
