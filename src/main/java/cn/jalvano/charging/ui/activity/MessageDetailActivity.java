/*
 * Shows one message's name, creation time and content. The message arrives as a Serializable extra
 * under "um", put there by MessageActivity's item click. If there is no intent, no extras bundle,
 * or no message, the screen finishes at once without filling the views. ButterKnife binds the
 * views in onCreate before the intent is read, and onDestroy unbinds them.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.UserMessage;
import cn.jalvano.libs.view.aligntext.AlignTextView;

/**
 * 消息详情
 */
public class MessageDetailActivity extends MBaseActivity {

    @Bind(R.id.message_detail_name)
    TextView mMessgaeName;
    @Bind(R.id.message_detail_time)
    TextView mMessgaeTime;
    @Bind(R.id.message_detail_content)
    AlignTextView mMessgaeContent;
    UserMessage userMessage;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        this.setTitleText(R.string.message_title);
       handleIntent();
    }

    /**
     * Each missing step (the intent, the bundle, or the message) ends the activity. Only a message
     * that is present fills the three views.
     */
    private void handleIntent(){
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();
        if(bundle == null){
            finish();
            return;
        }
        userMessage = (UserMessage)bundle.getSerializable("um");
        if(userMessage == null) {
            finish();
        }else {
             mMessgaeName.setText(userMessage.messageName);
             // Shows the time text exactly as the message carries it in createDatetimeS.
             mMessgaeTime.setText(userMessage.createDatetimeS);
             mMessgaeContent.setText(userMessage.content);
        }
    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
