/*
 * Scan view contract; success receives the single terminal matched by ScanCodePresenter.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.PowerStation;

public interface IScanCodeView extends IBaseView {
    void success(PowerStation.Teriminalist terminal);
}
