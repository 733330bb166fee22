package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IHomeBiz {

    void getUserData(String cuId, final OnDataBackListener listener);

    void getPowerStations(String nProvince, String nCity, String sProvince, String sCity, String keyWords, String cuId, String nLongitude, int nRadius, final OnDataBackListener listener);
}
