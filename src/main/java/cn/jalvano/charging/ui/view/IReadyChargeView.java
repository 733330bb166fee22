/*
 * Contract for ReadyChargePresenter: the dialog show and hide calls wrap the request, then
 * openCharge receives the result.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.ChargeModel;

public interface IReadyChargeView extends IBaseView {
    void openCharge(ChargeModel chargeModel);
    void showDialogView();
    void hidingDialogView();
}
