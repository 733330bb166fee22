/*
 * Contract for two requests: a user's data by cuId, and power stations filtered by city,
 * coordinates, charge type, operator, area, others and isChange.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IHomeBiz {

    void getUserData(String cuId, final OnDataBackListener listener);

    void getPowerStations(String city, String longitude, String latitude, String rechargeType, String operator, String others, String area, int isChange, final OnDataBackListener listener);
}
