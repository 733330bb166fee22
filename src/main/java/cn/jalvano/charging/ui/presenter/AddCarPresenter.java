/*
 * Sends a new car for the signed-in user to the car biz and reports progress back to the add-car
 * view. addCar reads the user token from the view first and does nothing when it is null or empty.
 * Otherwise the biz's listener drives the view through showLoading, then hideLoading with either
 * showError or addSuccess.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IAddCarBiz;
import cn.jalvano.charging.ui.model.biz.impl.AddCarBiz;
import cn.jalvano.charging.ui.view.IAddCarView;

import java.util.List;

public class AddCarPresenter {

    IAddCarView carView;
    IAddCarBiz carBiz;

    public AddCarPresenter(IAddCarView carView) {
        this.carView = carView;
        carBiz = new AddCarBiz();
    }

    public void addCar(String ctId,String attribution,String num){
        String cuId = carView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            carBiz.addCar(cuId, ctId, attribution, num, new OnDataBackListener() {
                @Override
                public void start() {
                    carView.showLoading();
                }

                @Override
                public void fail(String err) {
                    carView.hideLoading();
                    carView.showError(err);
                }

                @Override
                public void success(boolean flag, List list, Object o, int type) {
                    carView.hideLoading();
                    carView.addSuccess();
                }
            });
        }
    }

}
