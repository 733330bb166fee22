/*
 * Shows the user's invoiceable balance and leads on to invoice history, a help screen, or the
 * invoice request form. A TicketPresenter built in onCreate is asked for the balance on every
 * resume and answers through the ITicketView callbacks. success stores the amount string and sets
 * the status line. showLoading, hideLoading, toast and showError map to the base activity's
 * progress bar and bottom toasts. The request form opens only once the stored amount reaches 200.
 */
package cn.jalvano.charging.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.presenter.TicketPresenter;
import cn.jalvano.charging.ui.view.ITicketView;
import cn.jalvano.libs.tools.ScreenUtil;
import cn.jalvano.libs.tools.SingleToast;

import com.squareup.picasso.Picasso;

/**
 * 发票管理首页
 * **/
public class TicketActivity extends MBaseActivity implements ITicketView{
    @Bind(R.id.ticket_money)
    TextView mTvMoney;

    @Bind(R.id.ticket_tips)
    TextView mTvTips;

    TicketPresenter presenter;

    /**
     * Holds the last amount string from success; it stays empty until the first answer arrives, so
     * tapping open before then reports no balance.
     */
    String money = "";

    ImageView mRightDoubt  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_ticket);
        ButterKnife.bind(this);
        initRightView();
        setTitleText(R.string.my_wallet_get_ticket);
        presenter = new TicketPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getAvailableMoney();
    }

    /**
     * Builds a 20 dp square help icon with margins and padding, adds it through addRightView, and
     * makes a tap on it open the help screen.
     */
    private void initRightView() {
        clearRightView();
        mRightDoubt = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(this, 20), ScreenUtil.dip2px(this, 20));
        params.rightMargin = ScreenUtil.dip2px(this, 10);
        params.leftMargin = ScreenUtil.dip2px(this, 15);
        params.topMargin = ScreenUtil.dip2px(this, 10);
        params.bottomMargin = ScreenUtil.dip2px(this, 10);
        params.gravity = Gravity.CENTER | Gravity.RIGHT;
        mRightDoubt.setPadding(ScreenUtil.dip2px(this, 15), ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 12), ScreenUtil.dip2px(this, 12));
        mRightDoubt.setLayoutParams(params);
        Picasso.with(this).load(R.mipmap.doubt_img).into(mRightDoubt);
        addRightView(mRightDoubt);
        mRightDoubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithNoData(TicketActivity.this, TicketDoubtActivity.class);
            }
        });

    }

    @OnClick(R.id.ticket_history)
    public void hostory(View v) {
        startActivityWithNoData(this, TicketsHistoryActivity.class);
    }

    @OnClick(R.id.ticket_to_open)
    public void open(View v) {
        // money must be empty or a number string, because it is parsed as a float. For example,
        // "150.5" parses to 150.5, which is below 200, so only a toast appears. "200" passes and
        // goes to the form unchanged under the key "money".
        if(TextUtils.isEmpty(money)){
            toast("您没有可开发票余额");
        }else {
            if(Float.parseFloat(money) <200f){
                toast("满200才可开发票，请继续使用吧~");
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("money",money);
                startActivityWithData(this, OpenTicketActivity.class,bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void success(String money) {
        this.money = money;
        mTvMoney.setText("¥"+money);
        // The same 200 threshold as open sets the status text, and isEmpty is tested first so an
        // empty amount never reaches parseFloat.
        if(TextUtils.isEmpty(money) || Float.parseFloat(money) <200f){
            mTvTips.setText("暂不可开");
        }else {
            mTvTips.setText("可申请");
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
    public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override
    public String getUserToken() {
        // Sends the user's cuId only when logged in with a non-null user; otherwise it sends an
        // empty string.
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }
}
