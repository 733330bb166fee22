/*
 * Message screen contract; success hands over the UserMessage list to show.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.UserMessage;

import java.util.List;

public interface IMessageView extends IBaseView {
    void success(List<UserMessage> userMessages);
}
