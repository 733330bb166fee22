package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;

/**
 * payType is the payment channel, passed on by ReChargePresenter unchanged.
 */
public interface IReChargeView extends IBaseView {
    void success(ChargeOrder chargeOrder, int payType);
    void successOutNo(String outTradeNo, int payType);

}
