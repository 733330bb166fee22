/*
 * Lists and deletes the signed-in user's cars for the my-car view, both through one MyCarBiz. Each
 * method reads the user token from the view first and does nothing at all when it is null or
 * empty. Both listeners show loading on start and hide it before reporting an error; getMyCars
 * hands a list to the view and removeMyCar hands back a row position.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IMyCarBiz;
import cn.jalvano.charging.ui.model.biz.impl.MyCarBiz;
import cn.jalvano.charging.ui.model.entity.Car;
import cn.jalvano.charging.ui.view.IMyCarView;

import java.util.List;

public class MyCarPresenter {

    IMyCarView iMyCarView;
    IMyCarBiz myCarBiz;

    public MyCarPresenter(IMyCarView iMyCarView) {
        this.iMyCarView = iMyCarView;
        myCarBiz = new MyCarBiz();
    }

    public void getMyCars(){
        String cuId = iMyCarView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            myCarBiz.getMyCars(cuId, new OnDataBackListener<Car>() {
                @Override
                public void start() {
                    iMyCarView.showLoading();
                }

                @Override
                public void fail(String err) {
                    iMyCarView.hideLoading();
                    iMyCarView.showError(err);
                }

                @Override
                public void success(boolean flag, List<Car> list, Car o, int type) {
                    iMyCarView.hideLoading();
                    iMyCarView.success(list);
                }
            });
        }
    }

    public void removeMyCar(String uctId,int position){
        String cuId = iMyCarView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            myCarBiz.removeMyCarById(cuId, uctId, position, new OnDataBackListener() {
                @Override
                public void start() {
                    iMyCarView.showLoading();
                }

                @Override
                public void fail(String err) {
                    iMyCarView.hideLoading();
                    iMyCarView.showError(err);
                }

                @Override
                public void success(boolean flag, List list, Object o, int position) {
                    iMyCarView.hideLoading();
                    iMyCarView.removeSuccess(position);
                }
            });
        }
    }

}
