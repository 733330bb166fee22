/*
 * Binds UserMessage entries into message rows showing time, title and content, with a badge driven
 * by isRead.
 */
package cn.jalvano.charging.adapter;

import android.content.Context;

import cn.jalvano.charging.R;
import cn.jalvano.charging.ui.model.entity.UserMessage;
import cn.jalvano.libs.baseadapter.BaseAdapterHelper;
import cn.jalvano.libs.baseadapter.QuickAdapter;
import cn.jalvano.libs.view.BadgeButton;

import java.util.List;

public class MessageAdapter extends QuickAdapter<UserMessage> {

    public MessageAdapter(Context context, List<UserMessage> data) {
        super(context, R.layout.item_message, data);
    }

    public void refesh(List<UserMessage> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserMessage userMessage) {
        helper.setText(R.id.item_message_time, userMessage.createDatetimeS);
        helper.setText(R.id.item_message_name, userMessage.messageName);
        helper.setText(R.id.item_message_content, userMessage.content);
        BadgeButton bb = (BadgeButton) helper.getView(R.id.item_message_isread);
        // The badge is shown when isRead equals 1 and hidden for every other value. Both branches
        // run so a reused row does not keep a stale badge.
        if (userMessage.isRead == 1) {
            bb.setBadgeVisible(true);
        } else {
            bb.setBadgeVisible(false);
        }
    }
}
