/*
 * Sends account requests keyed by mobile number through one PersonBiz: requesting a code,
 * registerOrForget, and login. None of the three methods reads a user token from the view, unlike
 * the other presenters. Each listener shows loading at start, then hides it before showing the
 * error text or calling the view's result method.
 */
package cn.jalvano.charging.ui.presenter;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IPersonBiz;
import cn.jalvano.charging.ui.model.biz.impl.PersonBiz;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.view.IPersonView;

import java.util.List;

public class PersonPresenter {

    IPersonView personView;
    IPersonBiz personBiz;

    public PersonPresenter(IPersonView personView) {
        this.personView = personView;
        personBiz = new PersonBiz();
    }

    /**
     * type goes to the biz as given; inside success the listener's own type parameter shadows it
     * and is ignored.
     */
    public void getEmsCode(String mobile,int type){
        personBiz.getEmsCode(mobile, type, new OnDataBackListener<String>() {
            @Override
            public void start() {
                personView.showLoading();
            }

            @Override
            public void fail(String err) {
                personView.hideLoading();
                personView.showError(err);
            }

            @Override
            public void success(boolean flag, List<String> list, String o, int type) {
                personView.hideLoading();
                personView.getCodeBack();
            }
        });
    }

    /**
     * This presenter does not branch on type; it passes it to registerOrForget as given, along
     * with the code and password.
     */
    public void register(String mobile,int type,String verifycode,String pwd){
        personBiz.registerOrForget(mobile, type,verifycode,pwd, new OnDataBackListener<User>() {
            @Override
            public void start() {
                personView.showLoading();
            }

            @Override
            public void fail(String err) {
                personView.hideLoading();
                personView.showError(err);
            }

            @Override
            public void success(boolean flag, List<User> list, User o, int type) {
                personView.hideLoading();
                // The User object o, not the list, goes to the view.
                personView.success(o);
            }
        });
    }

    /**
     * Ends in the same personView.success call as register, so the view cannot tell the two
     * apart from the callback alone.
     */
    public void login(String mobile,String pwd){
        personBiz.login(mobile, pwd, new OnDataBackListener<User>() {
            @Override
            public void start() {
                personView.showLoading();
            }

            @Override
            public void fail(String err) {
                personView.hideLoading();
                personView.showError(err);
            }

            @Override
            public void success(boolean flag, List<User> list, User o, int type) {
                personView.hideLoading();
                personView.success(o);
            }
        });
    }

}
