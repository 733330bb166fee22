/*
 * Shows the user's invoice history in a pull-to-refresh list. onCreate binds the views, builds a
 * presenter around this activity, and initList wires the header, footer, adapter, listeners and
 * empty view before asking the presenter for the list. The presenter answers through success or
 * showError, drives showLoading and hideLoading, and reads getUserToken. mDatas is the list the
 * adapter draws: refresh clears it and requests again, while load more only redraws what is
 * already there.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.TicketHistoryAdapter;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.InvoiceCost;
import cn.jalvano.charging.ui.presenter.TicketHistoryPresenter;
import cn.jalvano.charging.ui.view.ITicketHistoryView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.zlistview.SimpleFooter;
import cn.jalvano.libs.view.zlistview.SimpleHeader;
import cn.jalvano.libs.view.zlistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 发票历史
 */
public class TicketsHistoryActivity extends MBaseActivity implements ITicketHistoryView {
    @Bind(R.id.tickets_history_list)
    ZrcListView mListView;
    TicketHistoryPresenter presenter;

    /**
     * success replaces this reference with the returned list, so a later clear in onRefresh acts
     * on that list rather than the first one.
     */
    List<InvoiceCost> mDatas = new ArrayList<>();
    TicketHistoryAdapter mAdapter = null;
    View mEmpty = null, reLoad = null;
    TextView mTips = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_tickets_history);
        // Must follow setAbContentView so the list id is in the view hierarchy; until then
        // mListView is null.
        ButterKnife.bind(this);
        
        setTitleText(R.string.tickets_history_title);

        // Created before initList because initList ends by calling getInvoiceList on it.
        presenter = new TicketHistoryPresenter(this);

        initList();
    }

    private void initList(){
        // 设置下拉刷新样式/动画颜色
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xffffda44);
        header.setCircleColor(0xffffda44);
        mListView.setHeadable(header);

        // 设置加载更多样式/动画颜色
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xffffda44);
        mListView.setFootable(footer);

        mAdapter = new TicketHistoryAdapter(this, mDatas);
        mListView.setAdapter(mAdapter);

        // 开启加载更多
        mListView.startLoadMore();

        // 下拉刷新、加载更多
        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });

        // 点击事件
        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id)
            {
            }
        });

        //when datas null
        mEmpty = findViewById(R.id.empty_view);
        // reLoad and mTips are used by success and showError, so they must be found before the
        // first request can answer.
        reLoad = findViewById(R.id.empty_reload);
        mTips = (TextView) findViewById(R.id.empty_tips);

        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the same request the screen made on start.
                presenter.getInvoiceList();
            }
        });

        mListView.setEmptyView(mEmpty);

        //first load data ...
        presenter.getInvoiceList();

    }

    private void onRefresh() {
        mDatas.clear();
        // Redraws with no rows right away, so old entries vanish before the new request answers.
        mAdapter.refesh(mDatas);
        presenter.getInvoiceList();
        // Called as soon as the request is sent, not when it returns, so the refresh header closes
        // while loading goes on.
        mListView.setRefreshSuccess();
    }

    private void onLoadMore() {
        // Nothing new is fetched here; the current rows are redrawn and the footer is closed.
        mAdapter.refesh(mDatas);
        mListView.setLoadMoreSuccess();
    }

    @Override
    protected void onDestroy() {
        // Clears mListView through the binder before the superclass teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void success(List<InvoiceCost> invoiceCostList) {
        // A null or empty result keeps the current rows, hides the reload button and sets the tips
        // text.
        if(invoiceCostList != null && invoiceCostList.size() != 0){
            mDatas = invoiceCostList;
            mAdapter.refesh(mDatas);
        }else{
            reLoad.setVisibility(View.GONE);
            mTips.setText("没有数据");
        }
    }

    @Override
    public void showLoading() {
        showProressviewBar();
    }

    @Override
    public void hideLoading() {
        removeProressviewBar();
    }

    @Override
    public void toast(String msg) {
        new SingleToast(this).showButtomToast(msg);
    }

    @Override
    public void toast(int resId) {
        new SingleToast(this).showButtomToast(resId);
    }

    @Override
    public String getUserToken() {
        // Gives the logged-in user's cuId, or the empty string when not logged in or when no user
        // object is held.
        return (MApplication.islogin && MApplication.user != null) ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String msg) {
        toast(msg);
        // Shows the reload button so the user can retry through its click handler.
        reLoad.setVisibility(View.VISIBLE);
        mTips.setText("网络请求错误");
    }
}
