/*
 * Contract with success taking a User and getCodeBack, a callback without arguments.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.User;

public interface IPersonView extends IBaseView {
    void success(User login);
    void getCodeBack();
}
