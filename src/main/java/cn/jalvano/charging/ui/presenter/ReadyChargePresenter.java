/*
 * Starts a charging session for a terminal: openCharge reads the user token from the view, sends
 * the terminal code, price, ctId and charge mode through the biz layer, and relays the result.
 * Progress is shown with the view's dialog methods rather than a loading indicator, and the
 * returned ChargeModel goes to the view's openCharge.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IReadyChargeBiz;
import cn.jalvano.charging.ui.model.biz.impl.ReadyChargeBiz;
import cn.jalvano.charging.ui.model.entity.ChargeModel;
import cn.jalvano.charging.ui.view.IReadyChargeView;

import java.util.List;

public class ReadyChargePresenter {

    IReadyChargeView readyChargeView;
    IReadyChargeBiz readyChargeBiz;

    public ReadyChargePresenter(IReadyChargeView readyChargeView) {
        this.readyChargeView = readyChargeView;
        readyChargeBiz = new ReadyChargeBiz();
    }

    public void openCharge(String terminalCode, String price, int ctId, int chargeModel){
        String token = readyChargeView.getUserToken();
        // A null or empty token skips the request with no view feedback.
        if (!TextUtils.isEmpty(token)){
            readyChargeBiz.openCharge(token, terminalCode, price, ctId, chargeModel, new OnDataBackListener<ChargeModel>() {
                @Override
                public void start() {
                    readyChargeView.showDialogView();
                }

                @Override
                public void fail(String error) {
                    readyChargeView.hidingDialogView();
                    readyChargeView.showError(error);
                }

                @Override
                public void success(boolean isMore, List<ChargeModel> data, ChargeModel chargeModel, int type) {
                    readyChargeView.hidingDialogView();
                    readyChargeView.openCharge(chargeModel);
                }
            });
        }
    }
}
