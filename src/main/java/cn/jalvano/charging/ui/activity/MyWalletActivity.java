/*
 * Shows the user's balance and leads to the recharge screen and the charge-detail screen. A
 * title-bar icon opens a popup that leads to TicketActivity. onCreate binds the balance text and
 * the two click handlers and adds the icon. onResume rewrites the balance from MApplication.user
 * each time, so it shows whatever that object holds when the screen returns. The popup is built on
 * first use and reused; onDestroy dismisses it before unbinding.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.libs.tools.ScreenUtil;

import com.squareup.picasso.Picasso;

public class MyWalletActivity extends MBaseActivity {

    @Bind(R.id.my_wallet_money)
    TextView mTvMoney;
    ImageView mRightTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initRightView();
        setTitleText(R.string.my_wallet_title);
    }

    private void initRightView() {
        clearRightView();
        mRightTicket = new ImageView(this);
        // A 20 dp square icon with margins, aligned vertically centred at the right of the title
        // bar's linear layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(this, 20), ScreenUtil.dip2px(this, 20));
        params.rightMargin = ScreenUtil.dip2px(this, 10);
        params.leftMargin = ScreenUtil.dip2px(this, 15);
        params.topMargin = ScreenUtil.dip2px(this, 10);
        params.bottomMargin = ScreenUtil.dip2px(this, 10);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        mRightTicket.setPadding(ScreenUtil.dip2px(this, 15), ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 12), ScreenUtil.dip2px(this, 12));
        mRightTicket.setLayoutParams(params);
        Picasso.with(this).load(R.mipmap.my_wallet_more).into(mRightTicket);
        addRightView(mRightTicket);
        mRightTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });
    }

    PopupWindow popupWindow;
    View view = null;

    /**
     * 弹出popupwindow窗口
     */
    private void showPop() {
        // The popup and its inflated view are built once, and later calls reuse both the view and
        // the window.
        if (popupWindow == null) {
            //使用布局文件的根对象作为 popupwindow 的view根对象
            view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_my_walet, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(this, 55), true);
        }
        //设置焦点，可以响应按钮事件
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //点击popupwindow以外的地方可关闭窗口
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it, together
        // with setOutsideTouchable.
        BitmapDrawable bd = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bd);
        // Offsets are raw pixels, not dp: with a rightLayout 200 px wide, the popup sits 125 px to
        // the left of rightLayout's left edge and 50 px up.
        popupWindow.showAsDropDown(rightLayout, -rightLayout.getWidth() + 75, -50);
        // The listener is set again on each show; it closes the popup before opening
        // TicketActivity.
        view.findViewById(R.id.pop_my_walet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                startActivityWithNoData(MyWalletActivity.this, TicketActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prefixes the yuan sign to the user's balance exactly as it is stored.
        mTvMoney.setText("¥" + MApplication.user.balance);
    }

    @OnClick(R.id.my_wallet_submit)
    public void reCharge(View view) {
        startActivityWithNoData(this, ReChargeActivity.class);
    }

    @OnClick(R.id.my_wallet_charge_detail)
    public void chargeDetail(View view) {
        startActivityWithNoData(this, ChargeDetailActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a popup that is still showing from outliving the activity's
        // window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
