/*
 * Car list contract: success supplies the Car list, removeSuccess the removed entry's position.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.Car;

import java.util.List;

public interface IMyCarView extends IBaseView {
    void success(List<Car> data);
    void removeSuccess(int pos);

}
