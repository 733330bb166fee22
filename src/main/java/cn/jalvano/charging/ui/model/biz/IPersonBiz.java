/*
 * Contract for logging in with phone and password, for registering or resetting with a scene
 * value, ems code and password, and for requesting that code.
 */
package cn.jalvano.charging.ui.model.biz;

import cn.jalvano.charging.listener.OnDataBackListener;

public interface IPersonBiz {
    void login(String phone, String password, OnDataBackListener listener);

    void registerOrForget(String phone, int scene, String ems, String password, OnDataBackListener listener);

    void getEmsCode(String phone, int scene, OnDataBackListener listener);
}
