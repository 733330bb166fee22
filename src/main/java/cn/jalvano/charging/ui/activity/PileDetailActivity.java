/*
 * Shows the details of one charging station handed over in the intent extras under the key "ps".
 * onCreate sets the layout, binds views, creates the presenter and calls handleIntent.
 * handleIntent either finishes the activity or fills in the detail texts, the photo banner and the
 * AC and DC terminal lists. Three title tabs switch between the detail panel and the two lists.
 * Tapping a terminal opens a status dialog, and its confirm button leads to login or to
 * ReadyChargeActivity. The IPileDetailView callbacks map to the base class's progress bar and to
 * bottom toasts.
 */
package cn.jalvano.charging.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.PileDetailACAdapter;
import cn.jalvano.charging.adapter.PileDetailDCAdapter;
import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.presenter.PileDetailPresenter;
import cn.jalvano.charging.ui.view.IPileDetailView;
import cn.jalvano.charging.util.GlideImageLoader;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.Dialogs;
import cn.jalvano.libs.view.MyListView;
import cn.jalvano.libs.view.banner.Banner;
import cn.jalvano.libs.view.banner.Transformer;
import cn.jalvano.libs.view.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desrciption 充电桩详情页管理
 */
public class PileDetailActivity extends MBaseActivity implements IPileDetailView  {
    @Bind(R.id.pile_detail_banner)
    Banner mBanner;

    @Bind(R.id.line_tv_pile_detail)
    View mLineDetail;
    @Bind(R.id.line_pile_detail_ac)
    View mLineAc;
    @Bind(R.id.line_pile_detail_dc)
    View mLineDc;

    @Bind(R.id.tv_pile_detail)
    TextView mTvDetail;
    @Bind(R.id.tv_pile_detail_ac)
    TextView mTvAc;
    @Bind(R.id.tv_pile_detail_dc)
    TextView mTvDc;
    @Bind(R.id.pile_content_detail)
    View mContentDetail;
    @Bind(R.id.pile_ac_list)
    MyListView mContentAC;
    /**
     * initAcList replaces mAcDatas with the station's own AC terminal list, so the adapter and the
     * click handler index the same list object.
     */
    PileDetailACAdapter mPileDetailACAdapter = null;
    List<PowerStation.Teriminalist> mAcDatas = new ArrayList<PowerStation.Teriminalist>();
    @Bind(R.id.pile_dc_list)
    MyListView mContentDC;
    PileDetailDCAdapter mPileDetailDCAdapter = null;
    List<PowerStation.Teriminalist> mDcDatas = new ArrayList<PowerStation.Teriminalist>();
    private List<PowerStation.Photo> adImages = new ArrayList<>();
    /**
     * Created in onCreate with this activity as its view, before handleIntent runs.
     */
    PileDetailPresenter presenter;

    //充电站信息
    PowerStation ps = null;
    @Bind(R.id.pile_detail_power_name)
    TextView mTvPsName;
    @Bind(R.id.pile_detail_power_address)
    TextView mTvPsAddress;
    @Bind(R.id.pile_detail_diatance)
    TextView mTvPsDistance;
    @Bind(R.id.pile_detail_per_price)
    TextView mTvPsPerPrice;
    @Bind(R.id.pile_detail_stop_price)
    TextView mTvPsStopPrice;
    @Bind(R.id.pile_detail_pay_type)
    TextView mTvPsPayType;
    @Bind(R.id.pile_detail_desp)
    TextView mTvPsDesp;
    @Bind(R.id.pile_detail_open_time)
    TextView mTvPsOpenTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the ids up in it, and
        // binding must come before handleIntent, which writes into the bound fields.
        setAbContentView(R.layout.activity_pile_detail);
        setTitleBarVisiable(false);
        ButterKnife.bind(this);
        presenter = new PileDetailPresenter(this);
        handleIntent();

    }

    /**
     * 接收Pile列表传入的充电站数据、进行渲染操作
     */
    private void handleIntent() {
        // A missing intent, extras bundle or "ps" entry each finishes the activity without
        // rendering anything; finish does not return early, but nothing follows in onCreate.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                finish();
            } else {
                ps = (PowerStation) bundle.getSerializable("ps");
                if (ps == null) {
                    finish();
                } else {
                    // bindDetail gets the station as a parameter, while the banner and list setup
                    // read the ps field assigned just above.
                    bindDetail(ps);
                    initBanner();
                    initAcList();
                    initDcList();
                }
            }
        }
    }

    /**
     * @param power 充电站类
     */
    private void bindDetail(PowerStation power) {
        mTvPsName.setText(power.stationName);
        mTvPsAddress.setText(power.address);
        // Distance is treated as metres. For 850 the quotient 0.85 is below 1 and "850m" is shown.
        // For 1234 the quotient 1.234 is formatted with one decimal as "1.2km".
        if (power.distance / 1000f < 1) {
            mTvPsDistance.setText(power.distance + "m");
        } else if (power.distance / 1000f >= 1) {
            DecimalFormat df2 = new DecimalFormat("#0.0");
            mTvPsDistance.setText(df2.format(power.distance / 1000f) + "km");
        }

        if (power.priceList != null && power.priceList.size() > 0) {
            DecimalFormat df = new DecimalFormat("#0.0000");
            // Only the first priceList entry is used. Its totlePrice string is parsed and shown
            // with four decimals, so "1.2" becomes "1.2000元/度". A non-numeric or null string makes
            // parseFloat throw here.
            mTvPsPerPrice.setText(df.format(Float.parseFloat(power.priceList.get(0).totlePrice)) + "元/度");
        } else {
            mTvPsPerPrice.setText("0.0000元/度");
        }

        // Zero shows the fixed free-parking text; any other value is shown as-is with a per-hour
        // suffix.
        if (power.stopcarPrice == 0) {
            mTvPsStopPrice.setText("停车免费");
        } else {
            mTvPsStopPrice.setText(power.stopcarPrice + "元/小时");
        }

        // The payment text is fixed and does not come from the station data.
        mTvPsPayType.setText("云致充APP");
        if (TextUtils.isEmpty(power.instruction)) {
            mTvPsDesp.setText("暂无说明");
        } else {
            mTvPsDesp.setText(power.instruction);
        }
        mTvPsOpenTime.setText(power.openStartTimeS + "-" + power.openEndTimeS);

        // The AC tab label shows a count only when the list has entries, so three terminals give
        // "交流(3)" and a missing or empty list gives plain "交流".
        if (power.terminalTempJDTO != null && power.terminalTempJDTO.teriminalist != null && power.terminalTempJDTO.teriminalist.size() > 0) {
            mTvAc.setText("交流(" + power.terminalTempJDTO.teriminalist.size() + ")");
        } else {
            mTvAc.setText("交流");
        }

        if (power.terminalTempZDTO != null && power.terminalTempZDTO.teriminalist != null && power.terminalTempZDTO.teriminalist.size() > 0) {
            mTvDc.setText("直流(" + power.terminalTempZDTO.teriminalist.size() + ")");
        } else {
            mTvDc.setText("直流");
        }
    }

    /**
     * 初始化直流桩列表
     */
    private void initDcList() {
        // An empty or missing list is replaced by a fresh ArrayList, so the adapter and the click
        // handler never see null.
        if (ps.terminalTempZDTO != null && ps.terminalTempZDTO.teriminalist != null && ps.terminalTempZDTO.teriminalist.size() > 0) {
            mDcDatas = ps.terminalTempZDTO.teriminalist;
        } else {
            mDcDatas = new ArrayList<PowerStation.Teriminalist>();
        }
        mPileDetailDCAdapter = new PileDetailDCAdapter(this, mDcDatas);
        mContentDC.setAdapter(mPileDetailDCAdapter);
        mContentDC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dialog type 3 is used whenever operationStatus is not 1. For an operating
                // terminal, type 2 is used when useStatus equals Constant.CHARGE_ING and type 1
                // otherwise.
                PowerStation.Teriminalist t = mDcDatas.get(position);
                if (t.operationStatus == 1) {//正常桩
                    if (t.useStatus == Constant.CHARGE_ING) {//正在充电
                        show(2, t);
                    } else {
                        show(1, t);
                    }
                } else {
                    show(3, t);
                }
            }
        });
    }

    /**
     * @param status 根据状态的不同，弹出不同的dialog
     * @param t      终端桩
     */
    private void show(int status, final PowerStation.Teriminalist t) {
        // The same confirm and cancel handling applies to all three dialog types; only
        // Dialogs.showPileStatus sees the status value.
        Dialogs.showPileStatus(this, status, t, new Dialogs.DialogPileClickListener() {
            @Override
            public void confirm(Dialog dialog) {
                // The dialog is dismissed before any navigation, so it does not stay open over the
                // next screen.
                dialog.dismiss();

                // Both the islogin flag and a non-null user are required. Otherwise LoginActivity
                // is opened and the terminal is not forwarded.
                if (!MApplication.islogin || MApplication.user == null) {
                    startActivityWithNoData(PileDetailActivity.this, LoginActivity.class);
                    return;

                }

                Bundle bundle = new Bundle();
                // ReadyChargeActivity receives the tapped terminal under the key "t".
                bundle.putSerializable("t", t);
                PileDetailActivity.this.startActivityWithData(PileDetailActivity.this, ReadyChargeActivity.class, bundle);

            }

            @Override
            public void cancel() {

            }
        });
    }

    public void check(Dialog dialog, PowerStation.Teriminalist t) {
    }

    @OnClick(R.id.pile_detail_to_map)
    public void toMap(View v) {
        if (ps == null) {
            return;
        }
        // Hands the station's coordinates and name to the base class's showChooseMap.
        showChooseMap(ps.latitude, ps.longitude,ps.stationName);
    }

    /**
     * 初始化交流桩列表
     */
    private void initAcList() {
        // Works the same way as initDcList, but for the AC terminal list and its adapter.
        if (ps.terminalTempJDTO != null && ps.terminalTempJDTO.teriminalist != null && ps.terminalTempJDTO.teriminalist.size() > 0) {
            mAcDatas = ps.terminalTempJDTO.teriminalist;
        } else {
            mAcDatas = new ArrayList<PowerStation.Teriminalist>();
        }
        mPileDetailACAdapter = new PileDetailACAdapter(this, mAcDatas);
        mContentAC.setAdapter(mPileDetailACAdapter);
        mContentAC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same status-to-dialog mapping as the DC list.
                PowerStation.Teriminalist t = mAcDatas.get(position);

                if (t.operationStatus == 1) {//正常桩
                    if (t.useStatus == Constant.CHARGE_ING) {//正在充电
                        show(2, t);
                    } else {
                        show(1, t);
                    }
                } else {
                    show(3, t);

                }

            }
        });
    }

    /**
     * @Description 初始化条幅控件
     */
    private void initBanner() {
        // A missing photo list becomes an empty list, so setImages always receives a non-null
        // list.
        if (ps.photo == null) {
            adImages = new ArrayList<>();
        } else {
            adImages = ps.photo;
        }

        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(adImages);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(6);

        // start is called after the style, loader, images, animation and timing are set.
        mBanner.start();

        // The banner click listener is registered but does nothing.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    @OnClick(R.id.pile_base_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.pile_detail_success)
    public void chargeHistory(View v) {
        Bundle bundle = new Bundle();
        // The whole station goes to ChargeSuccessActivity under the key "pid".
        bundle.putSerializable("pid", ps);
        startActivityWithData(this, ChargeSuccessActivity.class, bundle);
    }

    /**
     * @param v 标题顶部点击事件
     */
    @OnClick({R.id.pile_detail_title1, R.id.pile_detail_title2, R.id.pile_detail_title3})
    public void clickMilldeTitle(View v) {
        // Each case acts only when its own underline is INVISIBLE, so tapping the tab that is
        // already selected changes nothing. Selecting a tab shows its underline, colours its label
        // main_text_color, makes its panel VISIBLE and sets the other two panels to GONE. The
        // unselected underlines only become INVISIBLE, so they keep their layout space.
        switch (v.getId()) {
            case R.id.pile_detail_title1:
                if (mLineDetail.getVisibility() == View.INVISIBLE) {
                    mLineDetail.setVisibility(View.VISIBLE);
                    mLineAc.setVisibility(View.INVISIBLE);
                    mLineDc.setVisibility(View.INVISIBLE);
                    mTvDetail.setTextColor(getResources().getColor(R.color.main_text_color));
                    mTvAc.setTextColor(getResources().getColor(R.color.grey1));
                    mTvDc.setTextColor(getResources().getColor(R.color.grey1));
                    mContentDetail.setVisibility(View.VISIBLE);
                    mContentAC.setVisibility(View.GONE);
                    mContentDC.setVisibility(View.GONE);
                }
                break;
            case R.id.pile_detail_title2:
                if (mLineAc.getVisibility() == View.INVISIBLE) {
                    mLineDetail.setVisibility(View.INVISIBLE);
                    mLineAc.setVisibility(View.VISIBLE);
                    mLineDc.setVisibility(View.INVISIBLE);
                    mTvDetail.setTextColor(getResources().getColor(R.color.grey1));
                    mTvAc.setTextColor(getResources().getColor(R.color.main_text_color));
                    mTvDc.setTextColor(getResources().getColor(R.color.grey1));
                    mContentDetail.setVisibility(View.GONE);
                    mContentAC.setVisibility(View.VISIBLE);
                    mContentDC.setVisibility(View.GONE);
                }
                break;
            case R.id.pile_detail_title3:
                if (mLineDc.getVisibility() == View.INVISIBLE) {
                    mLineDetail.setVisibility(View.INVISIBLE);
                    mLineAc.setVisibility(View.INVISIBLE);
                    mLineDc.setVisibility(View.VISIBLE);
                    mTvDetail.setTextColor(getResources().getColor(R.color.grey1));
                    mTvAc.setTextColor(getResources().getColor(R.color.grey1));
                    mTvDc.setTextColor(getResources().getColor(R.color.main_text_color));
                    mContentDetail.setVisibility(View.GONE);
                    mContentAC.setVisibility(View.GONE);
                    mContentDC.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the generated binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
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
        // A new SingleToast is created on each call.
        new SingleToast(this).showButtomToast(msg);
    }

    @Override
    public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override
    public String getUserToken() {
        // Returns the logged-in user's cuId, or an empty string when either login condition fails.
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String err) {
        // Errors are shown the same way as any other message, as a bottom toast.
        toast(err);
    }
}
