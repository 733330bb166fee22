package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;

/**
 * Tag holds the type passed on by ReChargePresenter unchanged.
 */
public interface IReChargeView extends IBaseView {
    void success(ChargeOrder chargeOrder, int tag);
    void successOutNo(String outTradeNo, int tag);

}
