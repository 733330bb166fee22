package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IOpenTicketBiz {
    void applyForInv(String cuId, String amount, String type, String title, String bank, String bank_id, String address, String tel, String er_id, final OnDataBackListener listener);
}
