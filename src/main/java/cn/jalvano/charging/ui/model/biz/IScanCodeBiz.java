/*
 * Contract for checking a scanned code for a user, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IScanCodeBiz {
    void vertityCode(String cuId, String code, final OnDataBackListener listener);
}
