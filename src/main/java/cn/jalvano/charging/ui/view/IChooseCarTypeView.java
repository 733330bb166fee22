/*
 * Car type chooser contract; success delivers a list of CarType entries.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.CarType;

import java.util.List;

public interface IChooseCarTypeView extends IBaseView {
    void success(List<CarType> data);
}
