/*
 * Submits an invoice application for the signed-in user and tells the open-ticket view how it
 * went. applyForInv reads the token from the view and, when it is null or empty, sends nothing and
 * leaves the view untouched. Otherwise all eight form strings go to the biz after the token, in
 * the order received, and the listener shows loading, then hides it before showing the error or
 * calling success.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IOpenTicketBiz;
import cn.jalvano.charging.ui.model.biz.impl.OpenTicketBiz;
import cn.jalvano.charging.ui.view.IOpenTicketView;

import java.util.List;

public class OpenTicketPresenter {

    IOpenTicketView openTicketView;
    IOpenTicketBiz openTicketBiz;

    public OpenTicketPresenter(IOpenTicketView openTicketView) {
        this.openTicketView = openTicketView;
        openTicketBiz = new OpenTicketBiz();
    }

    public void applyForInv(String price, String type,String title,String name,String tel,String email,String uname, String address){
        String cuId = openTicketView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            openTicketBiz.applyForInv(cuId, price, type, title,name,tel,email,uname,address, new OnDataBackListener() {
                @Override
                public void start() {
                    openTicketView.showLoading();
                }

                @Override
                public void fail(String err) {
                    openTicketView.hideLoading();
                    openTicketView.showError(err);
                }

                @Override
                public void success(boolean flag, List list, Object o, int type) {
                    openTicketView.hideLoading();
                    openTicketView.success();
                }
            });
        }
    }

}
