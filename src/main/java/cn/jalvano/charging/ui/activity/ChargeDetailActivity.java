/*
 * Lists charge orders fetched by ChargeDetailPresenter in a pull-to-refresh list. onCreate binds
 * the views and creates the presenter, then initList sets up header, footer, adapter and empty
 * view and asks the presenter for orders. The presenter answers through success, which hands the
 * list to the adapter, or through showError, which reveals a reload button that repeats the same
 * request.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.ChargeDetailAdapter;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.ChargeOrder;
import cn.jalvano.charging.ui.presenter.ChargeDetailPresenter;
import cn.jalvano.charging.ui.view.IChargeDetailView;
import cn.jalvano.libs.tools.LogUtil;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.zlistview.SimpleFooter;
import cn.jalvano.libs.view.zlistview.SimpleHeader;
import cn.jalvano.libs.view.zlistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class ChargeDetailActivity extends MBaseActivity implements IChargeDetailView {
    ChargeDetailPresenter presenter;
    /**
     * Replaced by the list from success instead of appended to, so each success replaces earlier
     * rows.
     */
    List<ChargeOrder> mDatas = new ArrayList<>();
    ChargeDetailAdapter mAdapter = null;
    View mEmpty = null;
    View reLoad = null;
    TextView mTips = null;

    @Bind(R.id.charge_detail_list) ZrcListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_charge_detail);
        ButterKnife.bind(this);
        setTitleText(R.string.charge_detail_title);
        presenter = new ChargeDetailPresenter(this);
        initList();
    }

    private void initList() {
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xFFFFDA44);
        header.setCircleColor(0xFFFFDA44);
        mListView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xFFFFDA44);
        mListView.setFootable(footer);
        mAdapter = new ChargeDetailAdapter(this, mDatas);
        mListView.setAdapter(mAdapter);
        // Load-more is stopped right away, and no load-more listener is set in this class.
        mListView.stopLoadMore();

        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {

            }
        });
        // These views are looked up by id after setAbContentView, and none of them is bound by
        // ButterKnife.
        mEmpty = findViewById(R.id.empty_view);
        reLoad = findViewById(R.id.empty_reload);
        mTips = (TextView) findViewById(R.id.empty_tips);
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getChargeOrder();
            }
        });
        // mEmpty is registered as the list's empty view.
        mListView.setEmptyView(mEmpty);

        // First request for orders, and the same call is made again from the reload button.
        presenter.getChargeOrder();
    }

    private void onRefresh() {
        mDatas.clear();
        mAdapter.refesh(mDatas);
        mListView.setRefreshSuccess();
    }

    private void onLoadMore() {
        mAdapter.refesh(mDatas);
        mListView.setLoadMoreSuccess();
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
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
    public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override
    public String getUserToken() {
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String err) {
        // After an error the reload button is shown with an error tip, so the user can repeat the
        // request.
        toast(err);
        reLoad.setVisibility(View.VISIBLE);
        mTips.setText("网络请求错误");
    }

    @Override
    public void success(List<ChargeOrder> list) {
        // A null or empty result hides the reload button and sets a no-data tip, then returns
        // before the adapter is refreshed, so rows from an earlier success stay in place.
        if (list == null || list.size() == 0){
            reLoad.setVisibility(View.GONE);
            mTips.setText("没有数据");
            return;
        }else{
            LogUtil.info(String.valueOf(list.size()));
            // The presenter's list itself becomes mDatas and is passed on to the adapter.
            mDatas = list;
        }
        mAdapter.refesh(mDatas);
    }
}
