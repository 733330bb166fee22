/*
 * Screen callbacks for adding a car; addSuccess signals completion without data.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;

public interface IAddCarView extends IBaseView {
    void addSuccess();
}
