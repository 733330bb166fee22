/*
 * Contract for checking a charge number for a user, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IPileDetailBiz {
    void checkChargeNo(String cuId, String chargeNo, final OnDataBackListener listener);
}
