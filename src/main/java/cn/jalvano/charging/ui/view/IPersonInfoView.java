/*
 * Personal info contract; uploadSuccess hands back a User after an upload.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.User;

public interface IPersonInfoView extends IBaseView {
    void uploadSuccess(User user);
}
