/*
 * Drives the home screen's two requests, power stations for a position and the signed-in user's
 * data, both through one HomeBiz. The station search sends all filters straight to the biz with no
 * token check, while getUserData runs only with a non-empty token from the view. In each, start
 * shows loading and the end callbacks hide it before delivering an error, the station list or the
 * user object.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IHomeBiz;
import cn.jalvano.charging.ui.model.biz.impl.HomeBiz;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.view.IHomeView;

import java.util.List;

public class HomePresenter {

    IHomeView homeView;
    IHomeBiz homeBiz;

    public HomePresenter(IHomeView homeView) {
        this.homeView = homeView;
        homeBiz = new HomeBiz();
    }

    /**
     * All filter strings and isChange go to the biz unchanged; the presenter neither checks nor
     * defaults any of them.
     */
    public void getPowerStations(String city, String longitude, String latitude, String rechargeType,String operator,String others, String area,int isChange){
        homeBiz.getPowerStations(city, longitude, latitude, rechargeType,operator,others,area, isChange, new OnDataBackListener<PowerStation>() {
            @Override
            public void start() {
                homeView.showLoading();
            }

            @Override
            public void fail(String err) {
                homeView.hideLoading();
                homeView.showError(err);
            }

            @Override
            public void success(boolean flag, List<PowerStation> list, PowerStation o, int type) {
                homeView.hideLoading();
                // The list goes to the view together with the type int the biz reports, whereas
                // getUserData's success drops its type.
                homeView.loadStations(list, type);
            }
        });
    }

    public void getUserData(){
        String cuId = homeView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            homeBiz.getUserData(cuId, new OnDataBackListener<User>() {
                @Override
                public void start() {
                    homeView.showLoading();
                }

                @Override
                public void fail(String err) {
                    // The error is shown before loading is hidden here, the reverse of the order
                    // in the station call.
                    homeView.showError(err);
                    homeView.hideLoading();
                }

                @Override
                public void success(boolean flag, List<User> list, User o, int type) {
                    homeView.hideLoading();
                    homeView.loadUserData(o);
                }
            });
        }
    }

}
