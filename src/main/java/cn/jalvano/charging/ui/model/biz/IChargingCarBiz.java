/*
 * Contract for stopping a charge identified by cuId and rrId, reported through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IChargingCarBiz {
    void stopCharge(String cuId, String rrId, final OnDataBackListener listener);
}
