/*
 * Contract for starting a charge with pile number, price, ctId and charge model for a user.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IReadyChargeBiz {
    void openCharge(String cuId, String chargeNo, String price, int ctId, int chargeModel, final OnDataBackListener listener);
}
