/*
 * Charge detail screen contract; success receives a list of ChargeOrder records.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;

import java.util.List;

public interface IChargeDetailView extends IBaseView {
    void success(List<ChargeOrder> data);
}
