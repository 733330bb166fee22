/*
 * Contract for adding a car for a user, reporting the outcome through the listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IAddCarBiz {
    void addCar(String cuId, String ctId, String province, String no, final OnDataBackListener listener);
}
