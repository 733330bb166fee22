/*
 * Sends a file address and a name for the signed-in user to the person-info biz and passes the
 * returned user to the person-info view. alter needs a non-empty token from the view; otherwise it
 * returns with no request and no view call. The listener shows loading at start and hides it
 * before showing the error or the result.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IPersonInfoBiz;
import cn.jalvano.charging.ui.model.biz.impl.PersonInfoBiz;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.view.IPersonInfoView;

import java.util.List;

public class PersonInfoPresenter {

    IPersonInfoView personInfoView;
    IPersonInfoBiz personInfoBiz;

    public PersonInfoPresenter(IPersonInfoView personInfoView) {
        this.personInfoView = personInfoView;
        personInfoBiz = new PersonInfoBiz();
    }

    public void alter(String fileUrl,String name){
        String cuId = personInfoView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            personInfoBiz.alter(cuId, fileUrl, name, new OnDataBackListener<User>() {
                @Override
                public void start() {
                    personInfoView.showLoading();
                }

                @Override
                public void fail(String err) {
                    personInfoView.hideLoading();
                    personInfoView.showError(err);
                }

                @Override
                public void success(boolean flag, List<User> list, User o, int type) {
                    personInfoView.hideLoading();
                    personInfoView.uploadSuccess(o);
                }
            });
        }
    }

}
