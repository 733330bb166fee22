/*
 * Contract for changing a user's file URL and name, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IPersonInfoBiz {
    void alter(String cuId, String fileUrl, String name, OnDataBackListener listener);
}
