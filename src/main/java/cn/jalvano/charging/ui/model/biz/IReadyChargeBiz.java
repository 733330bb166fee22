package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IReadyChargeBiz {
    void openCharge(String cuId, String psId, String gunNo, int type, int value, final OnDataBackListener listener);
}
