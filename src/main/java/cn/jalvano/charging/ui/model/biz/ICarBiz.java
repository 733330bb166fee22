/*
 * Contract for fetching all car types and the car types used for one psId, each reported through a
 * listener.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface ICarBiz {
    void getCarType(final OnDataBackListener listener);

    void getUsedCarType(String psId, final OnDataBackListener listener);
}
