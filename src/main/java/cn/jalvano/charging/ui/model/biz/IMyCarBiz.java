/*
 * Contract for listing a user's cars and for removing one by carId, which also takes a list
 * position.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IMyCarBiz {
    void getMyCars(String cuId, final OnDataBackListener listener);
    void removeMyCarById(String cuId, String carId, int position,final OnDataBackListener listener);
}
