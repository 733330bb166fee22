/*
 * Shows the current user's messages in a pull-to-refresh list, and a tap on an item opens
 * MessageDetailActivity with that message. MessagePresenter fetches the messages, using
 * getUserToken for the user, and reports back through success or showError. mDatas holds the rows
 * shown by MessageAdapter and is replaced by each successful fetch. Item taps index into it. When
 * there are no rows, the list shows the empty view, and showError and success set its tips text
 * and reload button.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.MessageAdapter;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.UserMessage;
import cn.jalvano.charging.ui.presenter.MessagePresenter;
import cn.jalvano.charging.ui.view.IMessageView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.zlistview.SimpleFooter;
import cn.jalvano.libs.view.zlistview.SimpleHeader;
import cn.jalvano.libs.view.zlistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageActivity extends MBaseActivity implements IMessageView{

    @Bind(R.id.message_list)
    ZrcListView mListView;
    MessagePresenter presenter;
    /**
     * Replaced by the presenter's list in success. Item clicks read rows by position from it, so
     * it must be the same list the adapter shows.
     */
    List<UserMessage> mDatas = new ArrayList<>();
    MessageAdapter mAdapter = null;
    /**
     * These three views are looked up in initList; showError and success update them.
     */
    View mEmpty = null;
    View reLoad = null;
    TextView mTips = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        this.setTitleText(R.string.message_title);
        presenter = new MessagePresenter(this);
        initList();
    }

    /**
     * The list is set up as header, footer, adapter, load-more, the pull-down and load-more
     * listeners, item clicks, then the empty view.
     * The first fetch is made last.
     */
    private void initList(){
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xffffda44);
        header.setCircleColor(0xffffda44);
        mListView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xffffda44);
        mListView.setFootable(footer);
        mAdapter = new MessageAdapter(this, mDatas);
        mListView.setAdapter(mAdapter);
        mListView.startLoadMore();
        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override public void onStart() {
                onRefresh();
            }
        });
        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override public void onStart() {
                onLoadMore();
            }
        });
        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // The position indexes mDatas directly, which assumes the adapter rows are in the
                // same order as mDatas. The message is passed under the key "um", which
                // MessageDetailActivity reads.
                UserMessage userMessage = mDatas.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("um", userMessage);
                startActivityWithData(MessageActivity.this, MessageDetailActivity.class, bundle);
            }
        });
        mEmpty = findViewById(R.id.empty_view);
        reLoad = findViewById(R.id.empty_reload);
        mTips = (TextView) findViewById(R.id.empty_tips);
        // The reload button simply repeats the fetch.
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.getMessages();
            }
        });
        mListView.setEmptyView(mEmpty);
        presenter.getMessages();
    }

    /**
     * Empties the list and the adapter before fetching again. The refresh is marked successful
     * straight away, not when the data arrives.
     */
    private void onRefresh(){
        mDatas.clear();
        mAdapter.refesh(mDatas);
        presenter.getMessages();
        mListView.setRefreshSuccess();
    }

    /**
     * Makes no request. It only redraws the current rows and ends the load-more state, so no
     * further pages are fetched.
     */
    private void onLoadMore(){
        mAdapter.refesh(mDatas);
        mListView.setLoadMoreSuccess();
    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override public void showLoading() {
        showProressviewBar();
    }

    @Override public void hideLoading() {
        removeProressviewBar();
    }

    @Override public void toast(String msg) {
        new SingleToast(this).showButtomToast(msg);
    }

    @Override public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override public String getUserToken() {
        // Returns the user's cuId only when logged in with a user set; otherwise it returns an
        // empty string.
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    @Override public void showError(String err) {
        toast(err);
        // On an error the reload button is shown so that the fetch can be retried.
        reLoad.setVisibility(View.VISIBLE);
        mTips.setText("网络请求错误");
    }

    @Override public void success(List<UserMessage> list) {
        // A null or empty result hides the reload button and shows a no-data text. mDatas is left
        // unchanged, so after a refresh the list stays empty.
        if(list == null || list.size() == 0) {
            reLoad.setVisibility(View.GONE);
            mTips.setText("没有数据");
            return;
        }
        // The field is made to point at the presenter's list instead of copying it into the old
        // one.
        mDatas = list;
        mAdapter.refesh(mDatas);
    }
}
