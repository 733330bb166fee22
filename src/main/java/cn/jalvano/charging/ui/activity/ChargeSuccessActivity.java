/*
 * Shows the car types that have charged successfully at one power station, taken from a
 * PowerStation passed as a Serializable extra. onCreate binds the views and builds a CarPresenter.
 * handleIntent then sends the first request, and initList sets up the adapter and the empty view.
 * The presenter answers through success or showError, which either refresh the list or write a
 * message into the empty view. The reload button in the empty view sends the same request again
 * for the same station id.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.ChargeSuccessAdapter;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.model.entity.UsedCarType;
import cn.jalvano.charging.ui.presenter.CarPresenter;
import cn.jalvano.charging.ui.view.IChargeSuccessView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.zlistview.SimpleFooter;
import cn.jalvano.libs.view.zlistview.SimpleHeader;
import cn.jalvano.libs.view.zlistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成功充电的车型
 *
 */
public class ChargeSuccessActivity extends MBaseActivity implements IChargeSuccessView {


    @Bind(R.id.success_history_list)
    ZrcListView mListView;

    /**
     * The backing list given to the adapter. success replaces this reference and passes the new
     * list to the adapter through refesh, rather than adding rows to the old list.
     */
    List<UsedCarType> mDatas = new ArrayList<>();

    ChargeSuccessAdapter mAdapter = null;
    View mEmpty = null, reLoad = null;
    TextView mTips = null;

    CarPresenter presenter;
    PowerStation powerStation;//电站

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_charge_success);
        ButterKnife.bind(this);
        setTitleText("成功充电车型");
        presenter = new CarPresenter(this);
        // handleIntent may call finish, but onCreate still goes on into initList, so the list
        // views are set up even on a screen that is closing.
        handleIntent();
        initList();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // The station is read from the "pid" key. A missing intent, missing extras or missing
        // station each closes the screen before any request is sent.
        powerStation = (PowerStation) bundle.getSerializable("pid");
        if (powerStation == null) {
            finish();
            return;
        }
        // The numeric psId is sent as text, so an id of 12 is sent as "12".
        presenter.getUsedCarType(powerStation.psId + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initList() {
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xffffda44);
        header.setCircleColor(0xffffda44);
        mListView.setHeadable(header);
        /***加载更多样式****/
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xffffda44);
        mListView.setFootable(footer);
        mAdapter = new ChargeSuccessAdapter(this, mDatas);

        mListView.setAdapter(mAdapter);
        // stopLoadMore is called once during setup and never restarted in this class, so the list
        // does not page further.
        mListView.stopLoadMore();
        // Item clicks are accepted but have no effect.
        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
            }
        });
        // These empty-view parts are found by id rather than bound. The reload listener reuses the
        // powerStation that handleIntent stored.
        mEmpty = findViewById(R.id.empty_view);
        reLoad = findViewById(R.id.empty_reload);
        mTips = (TextView) findViewById(R.id.empty_tips);
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getUsedCarType(powerStation.psId + "");
            }
        });
        // ZrcListView shows mEmpty while the adapter has no rows. That view is where showError and
        // success put their messages.
        mListView.setEmptyView(mEmpty);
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
        return null;
    }

    @Override
    public void showError(String err) {
        toast(err);
        // The reload button is made visible so the user can retry, and the tips text reports a
        // network request error.
        reLoad.setVisibility(View.VISIBLE);
        mTips.setText("网络请求错误");
    }

    @Override
    public void success(List<UsedCarType> list) {
        // A null or empty result hides reload and shows a no-data message. mDatas and the adapter
        // keep whatever they held before.
        if (list == null||list.size()==0) {
            //没有数据
            reLoad.setVisibility(View.GONE);
            mTips.setText("没有数据");
        } else {
            mDatas = list;
            mAdapter.refesh(mDatas);
        }
    }
}
