/*
 * Checks a charge number for the signed-in user through the pile-detail biz. check runs only with
 * a non-empty user token from the view, and of the three listener callbacks only fail reaches the
 * view, as an error message.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IPileDetailBiz;
import cn.jalvano.charging.ui.model.biz.impl.PileDetailBiz;
import cn.jalvano.charging.ui.view.IPileDetailView;

import java.util.List;

public class PileDetailPresenter {

    IPileDetailView iPileDetailView;
    IPileDetailBiz iPileDetailBiz;

    public PileDetailPresenter(IPileDetailView iPileDetailView) {
        this.iPileDetailView = iPileDetailView;
        iPileDetailBiz = new PileDetailBiz();
    }

    public void check(String chargeNo){
        String cuId = iPileDetailView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            iPileDetailBiz.checkChargeNo(cuId, chargeNo, new OnDataBackListener() {
                @Override
                public void start() {

                }

                @Override
                public void fail(String err) {
                    // No loading was shown at start, so none is hidden here before the error
                    // appears.
                    iPileDetailView.showError(err);
                }

                @Override
                public void success(boolean flag, List list, Object o, int type) {

                }
            });
        }
    }

}
