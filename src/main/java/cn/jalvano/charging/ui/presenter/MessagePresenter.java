/*
 * Loads the signed-in user's messages and shows them in the message view. getMessages first reads
 * the token from the view; a null or empty token means no request and no callback on the view.
 * With a token, the biz listener shows loading at start and hides it before showing either the
 * error text or the message list.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IMessageBiz;
import cn.jalvano.charging.ui.model.biz.impl.MessageBiz;
import cn.jalvano.charging.ui.model.entity.UserMessage;
import cn.jalvano.charging.ui.view.IMessageView;

import java.util.List;

public class MessagePresenter {

    IMessageView iMessageView;
    IMessageBiz iMessageBiz;

    public MessagePresenter(IMessageView iMessageView) {
        this.iMessageView = iMessageView;
        iMessageBiz = new MessageBiz();
    }

    public void getMessages(){
        String cuId = iMessageView.getUserToken();
        if (!TextUtils.isEmpty(cuId)){
            iMessageBiz.getMessages(cuId, new OnDataBackListener<UserMessage>() {
                @Override
                public void start() {
                    iMessageView.showLoading();
                }

                @Override
                public void fail(String err) {
                    iMessageView.hideLoading();
                    iMessageView.showError(err);
                }

                @Override
                public void success(boolean flag, List<UserMessage> list, UserMessage o, int type) {
                    iMessageView.hideLoading();
                    // Only the list is used; the single object and the type are ignored.
                    iMessageView.success(list);
                }
            });
        }
    }
}
