/*
 * Fetches the signed-in user's charge orders and hands them to the charge detail view.
 * getChargeOrder reads the token from the view and skips the request entirely when it is null or
 * empty, so the view then gets no loading or error callback at all. Otherwise start shows loading,
 * and fail or success each hide it before showing the error text or the list.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IChargeDetailBiz;
import cn.jalvano.charging.ui.model.biz.impl.ChargeDetailBiz;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;
import cn.jalvano.charging.ui.view.IChargeDetailView;

import java.util.List;

public class ChargeDetailPresenter {

    IChargeDetailView chargeDetailView;
    IChargeDetailBiz chargeDetailBiz;

    public ChargeDetailPresenter(IChargeDetailView chargeDetailView) {
        this.chargeDetailView = chargeDetailView;
        chargeDetailBiz = new ChargeDetailBiz();
    }

    public void getChargeOrder(){
        String cuId = chargeDetailView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            chargeDetailBiz.getChargeOrder(cuId, new OnDataBackListener<ChargeOrder>() {
                @Override
                public void start() {
                    chargeDetailView.showLoading();
                }

                @Override
                public void fail(String err) {
                    chargeDetailView.hideLoading();
                    chargeDetailView.showError(err);
                }

                @Override
                public void success(boolean flag, List<ChargeOrder> list, ChargeOrder o, int type) {
                    chargeDetailView.hideLoading();
                    chargeDetailView.success(list);
                }
            });
        }
    }
}
