/*
 * Order detail contract; success supplies one ChargeRecond rather than a list.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.ChargeRecond;

public interface IOrderDetailView extends IBaseView {
    void success(ChargeRecond chargeRecond);
}
