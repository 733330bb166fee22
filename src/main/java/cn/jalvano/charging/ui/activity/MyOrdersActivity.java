/*
 * Lists the user's charging records in a pull-to-refresh list, and opens OrderDetailActivity for a
 * tapped record. onCreate binds the list and creates the presenter, then initList sets up the
 * header, footer, adapter, listeners and empty view, and requests the first page of orders.
 * Results come back through IMyOrdersView: success swaps mDatas and pushes it into
 * OrderAdapter.refesh, while showError reveals the reload button. Load-more only pushes the
 * current list again and requests nothing.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.OrderAdapter;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.ChargeRecond;
import cn.jalvano.charging.ui.presenter.MyOrderPresenter;
import cn.jalvano.charging.ui.view.IMyOrdersView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.zlistview.SimpleFooter;
import cn.jalvano.libs.view.zlistview.SimpleHeader;
import cn.jalvano.libs.view.zlistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends MBaseActivity implements IMyOrdersView {

    @Bind(R.id.orders_list)
    ZrcListView mListView;
    MyOrderPresenter presenter;
    /**
     * Backing list for OrderAdapter and the item-click handler. After a successful fetch it is the
     * presenter's own list object.
     */
    List<ChargeRecond> mDatas = new ArrayList<>();
    OrderAdapter mAdapter = null;
    View mEmpty = null;
    View reLoad = null;
    TextView mTips = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        setTitleText(R.string.order_title);
        presenter = new MyOrderPresenter(this);
        initList();
    }

    private void initList() {
        SimpleHeader header = new SimpleHeader(this);
        // The same opaque ARGB colour is used for the header text, the header circle and the
        // footer circle.
        header.setTextColor(0xffffda44);
        header.setCircleColor(0xffffda44);
        mListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xffffda44);
        mListView.setFootable(footer);

        mAdapter = new OrderAdapter(this, mDatas);
        mListView.setAdapter(mAdapter);
        mListView.startLoadMore();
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
        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // position indexes mDatas directly, and the record's rrId is passed on under the
                // key "rrId".
                ChargeRecond cr = mDatas.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("rrId", cr.rrId);
                startActivityWithData(MyOrdersActivity.this, OrderDetailActivity.class, bundle);
            }
        });


        mEmpty = findViewById(R.id.empty_view);
        reLoad = findViewById(R.id.empty_reload);
        mTips = (TextView) findViewById(R.id.empty_tips);
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getOrders();
            }
        });
        mListView.setEmptyView(mEmpty);
        // Orders are fetched once at creation, plus whenever the user taps reload or pulls down.
        presenter.getOrders();
    }

    /**
     * A pull-down empties the list, requests orders again and marks the refresh done at once,
     * without waiting for the response.
     */
    private void onRefresh() {
        // clear changes the list object in place, so after a success it also empties the
        // presenter's list.
        mDatas.clear();
        mAdapter.refesh(mDatas);
        presenter.getOrders();
        mListView.setRefreshSuccess();
    }

    /**
     * Hands the adapter the same list again and reports load-more finished, without any new
     * request.
     */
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
        toast(err);
        reLoad.setVisibility(View.VISIBLE);
        mTips.setText("网络请求错误");
    }

    @Override
    public void success(List<ChargeRecond> chargeReconds) {
        // An empty result leaves mDatas unchanged; after onRefresh has cleared it, the empty view
        // shows "no data".
        if (chargeReconds == null || chargeReconds.size() == 0) {
            reLoad.setVisibility(View.GONE);
            mTips.setText("没有数据");
        } else {
            mDatas = chargeReconds;
            mAdapter.refesh(mDatas);
        }
    }
}
