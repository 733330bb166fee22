/*
 * Contract for loading a user's messages, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IMessageBiz {
    void getMessages(String cuId, final OnDataBackListener listener);
}
