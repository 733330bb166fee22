/*
 * View contract whose success callback takes a single ChargeStopOrder, not a list.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.ChargeStopOrder;

public interface IChargingCarView extends IBaseView {
    void success(ChargeStopOrder data);
}
