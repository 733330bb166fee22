/*
 * Asks the charging biz to stop a charge session and reports the outcome to the charging view.
 * stopCharging needs a non-empty user token from the view; with a null or empty token it returns
 * without calling the biz or touching the view. The listener shows loading on start and hides it
 * before either showing the error or passing on the result.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IChargingCarBiz;
import cn.jalvano.charging.ui.model.biz.impl.ChargingCarBiz;
import cn.jalvano.charging.ui.model.entity.ChargeStopOrder;
import cn.jalvano.charging.ui.view.IChargingCarView;

import java.util.List;

public class ChargingCarPresenter {

    IChargingCarView chargingCarView;
    IChargingCarBiz chargingCarBiz;

    public ChargingCarPresenter(IChargingCarView chargingCarView) {
        this.chargingCarView = chargingCarView;
        chargingCarBiz = new ChargingCarBiz();
    }

    public void stopCharging(String rrId){
        String cuId = chargingCarView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            chargingCarBiz.stopCharge(cuId, rrId, new OnDataBackListener<ChargeStopOrder>() {
                @Override
                public void start() {
                    chargingCarView.showLoading();
                }

                @Override
                public void fail(String err) {
                    chargingCarView.hideLoading();
                    chargingCarView.showError(err);
                }

                @Override
                public void success(boolean flag, List<ChargeStopOrder> list, ChargeStopOrder o, int type) {
                    chargingCarView.hideLoading();
                    chargingCarView.success(o);
                }
            });
        }
    }

}
