/*
 * Order list contract; success delivers the list of ChargeRecond records to display.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.ChargeRecond;

import java.util.List;

public interface IMyOrdersView extends IBaseView {
    void success(List<ChargeRecond> chargeReconds);
}
