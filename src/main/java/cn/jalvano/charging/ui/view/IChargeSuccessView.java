/*
 * Contract for a view that receives a list of UsedCarType items through success.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.UsedCarType;

import java.util.List;

public interface IChargeSuccessView extends IBaseView {
    void success(List<UsedCarType> data);
}
