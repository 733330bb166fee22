/*
 * Loads car type lists for two screens through one CarBiz. Each constructor fills only one of the
 * two view fields and leaves the other null, so getCarType needs a presenter built from an
 * IChooseCarTypeView and getUsedCarType needs one built from an IChargeSuccessView. Both calls
 * follow the same pattern: the listener shows loading on start, then hides it and passes the error
 * text or the returned list to the view.
 */
package cn.jalvano.charging.ui.presenter;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.ICarBiz;
import cn.jalvano.charging.ui.model.biz.impl.CarBiz;
import cn.jalvano.charging.ui.model.entity.CarType;
import cn.jalvano.charging.ui.model.entity.UsedCarType;
import cn.jalvano.charging.ui.view.IChargeSuccessView;
import cn.jalvano.charging.ui.view.IChooseCarTypeView;

import java.util.List;

public class CarPresenter {

    IChooseCarTypeView carView;
    IChargeSuccessView chargeSuccessView;
    ICarBiz carBiz;

    public CarPresenter(IChooseCarTypeView carView) {
        this.carView = carView;
        carBiz = new CarBiz();
    }

    public CarPresenter(IChargeSuccessView chargeSuccessView) {
        this.chargeSuccessView = chargeSuccessView;
        carBiz = new CarBiz();
    }

    /**
     * No user token is read before this request, so the presenter makes the call whatever the
     * sign-in state.
     */
    public void getCarType(){
        carBiz.getCarType(new OnDataBackListener<CarType>() {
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
            public void success(boolean flag, List<CarType> list, CarType o, int type) {
                carView.hideLoading();
                carView.success(list);
            }
        });
    }

    /**
     * psId is handed to the biz unchanged; only the list from success reaches the view, and the
     * single object o is dropped.
     */
    public void getUsedCarType(String psId){
        carBiz.getUsedCarType(psId, new OnDataBackListener<UsedCarType>() {
            @Override
            public void start() {
                chargeSuccessView.showLoading();
            }

            @Override
            public void fail(String err) {
                chargeSuccessView.hideLoading();
                chargeSuccessView.showError(err);
            }

            @Override
            public void success(boolean flag, List<UsedCarType> list, UsedCarType o, int type) {
                chargeSuccessView.hideLoading();
                chargeSuccessView.success(list);
            }
        });
    }

}
