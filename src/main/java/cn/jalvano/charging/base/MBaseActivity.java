/*
 * Base screen that subclasses build on: it puts up a shared frame with a title bar made of a back
 * button, title text and a right-hand slot, and offers helpers to place the subclass's own layout
 * under that bar. onCreate first sets the frame, then wires shared services (EventBus, the
 * activity stack, ACache, a progress HUD and the database manager), and finally looks up the title
 * bar views. Subclasses must therefore call super.onCreate before setAbContentView or any title
 * helper. The screen leaves the stack on finish and leaves EventBus on destroy.
 */
package cn.jalvano.charging.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.event.BaseEvent;
import cn.jalvano.charging.util.AppUtil;
import cn.jalvano.charging.util.StatusBarUtil;
import cn.jalvano.libs.base.ui.SwipeBackActivity;
import cn.jalvano.libs.tools.ACache;
import cn.jalvano.libs.tools.ActivityTack;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.Dialogs;
import cn.jalvano.libs.view.ProgressAlertDialog;
import cn.jalvano.libs.view.progressview.SVProgressHUD;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;

public class MBaseActivity extends SwipeBackActivity {

	protected DbManager dbManager = null;
	protected ACache aCache;
	/**
	 * Shared activity stack; each screen adds itself in initBase and removes itself in finish.
	 */
	protected ActivityTack tack = ActivityTack.getInstanse();
	protected Context mContext = null;
	protected LayoutInflater mInflater = null;
	protected RelativeLayout container = null;
	protected RelativeLayout mTitlebar = null;//标题栏
	protected RelativeLayout.LayoutParams lp = null;
	protected View mParentView = null;
	protected TextView titleText = null;
	protected ImageView logoView = null;// 标题Logo
	protected LinearLayout rightLayout = null;//右侧自定义view
	/**
	 * This one instance is applied to rightLayout itself and to every view added to it, so
	 * changing it affects all of them.
	 */
	RelativeLayout.LayoutParams mLayoutParamsRight = null;
	private SVProgressHUD mSVProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The frame layout must be set before initTitleBar, which looks up its views by id.
		setContentView(R.layout.layout_title_base);
		StatusBarUtil.setColorForSwipeBack(this,getResources().getColor(R.color.status_bg),0);//沉浸式状态栏
		StatusBarUtil.StatusBarLightMode(this,true);
		initBase();
		initTitleBar();
	}

	private void initBase() {
		mContext = this;
		mInflater = LayoutInflater.from(this);
		EventBus.getDefault().register(this);
		tack.addActivity(this);
		aCache = ACache.get(this);
		mSVProgressHUD = new SVProgressHUD(this);
		// Uses the application's shared config, which getDbConfig builds first if it does not
		// exist yet.
		dbManager = DbManagerImpl.getInstance(MApplication.getDbConfig());
	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.base_title);
		logoView  = (ImageView) findViewById(R.id.base_back);
		rightLayout = (LinearLayout) findViewById(R.id.base_right);
		container = (RelativeLayout) findViewById(R.id.container);
		mTitlebar = (RelativeLayout) findViewById(R.id.base_titlebar);
		mLayoutParamsRight = new RelativeLayout.LayoutParams(
				  RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mLayoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL);
		rightLayout.setLayoutParams(mLayoutParamsRight);
		logoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setAbContentView(int layoutID){
		// Inflated with no parent, then added to container with full-size params placed below the
		// title bar. Each call adds another view over the previous one rather than replacing it.
		mParentView = mInflater.inflate(layoutID, null);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.BELOW, R.id.base_titlebar);
		container.addView(mParentView, lp);
	}

	public TextView getTitleText() {
		return titleText;
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setTitleText(int text) {
		titleText.setText(getString(text));
	}

	public ImageView getLogoView() {
		return logoView;
	}

	/**
	 * Makes the right slot visible and appends the view. Views accumulate until clearRightView
	 * empties the slot, which stays visible after clearing.
	 */
	public void addRightView(View rightView){
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.addView(rightView,mLayoutParamsRight);
	}

	public void addRightView(int resId){
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.addView(mInflater.inflate(resId, null),mLayoutParamsRight);
	}

	public void clearRightView(){
		rightLayout.removeAllViews();
	}

	public void setLogoViewVisible() {
		logoView.setVisibility(View.VISIBLE);
	}

	public void setLogoViewGone() {
		logoView.setVisibility(View.GONE);
	}

	/**
	 * Passing false uses GONE, so the bar gives up its space and content laid out below it moves
	 * up to the top.
	 */
	public void setTitleBarVisiable(boolean flag){
		if(flag){
			mTitlebar.setVisibility(View.VISIBLE);
		}else{
			mTitlebar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		tack.removeActivity(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(BaseEvent event) {
	}


	public void show(){
		mSVProgressHUD.show();
	}

	public void showWithMaskType(){
	    mSVProgressHUD.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.None);
	}

	public void showWithStatus(){
		mSVProgressHUD.showWithStatus("加载中...");
	}
	public void showInfoWithStatus(String tips){
		mSVProgressHUD.showInfoWithStatus(tips, SVProgressHUD.SVProgressHUDMaskType.None);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(mSVProgressHUD.isShowing()) {
				mSVProgressHUD.dismiss();
				return false;
			}else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startActivityWithNoData(Activity activity,Class clazz) {
		Intent intent=new Intent(activity, clazz);
		startActivity(intent);
	}

	public void startActivityWithData(Activity activity,Class clazz,Bundle bundle) {
		Intent intent=new Intent(activity, clazz);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Shows msg in a one-button dialog whose callbacks do nothing; only msg is passed to the
	 * dialog, and the method returns null.
	 */
	public AlertDialog showDialog(String title,String msg) {
		Dialogs.showRadioDialog(this, msg, new Dialogs.DialogClickListener() {
			
			@Override
			public void confirm() {
			}

			@Override
			public void cancel() {
			}
		});
		return null;
	}

	/**
	 * Relays the dialog's confirm and cancel to the given listeners, passing a null dialog and a
	 * which value of 0. Either listener may be null, in which case that choice is ignored.
	 */
	public void showDialog(String title, String msg, final DialogInterface.OnClickListener mOkOnClickListener, final DialogInterface.OnClickListener mCancelListener){
		Dialogs.showSelectDialog(this, title, msg, new Dialogs.DialogClickListener() {
			@Override
			public void confirm() {
				if(mOkOnClickListener!=null) {
					mOkOnClickListener.onClick(null, 0);
				}
			}

			@Override
			public void cancel() {
				if(mCancelListener!=null) {
					mCancelListener.onClick(null, 0);
				}
			}
		});
	}

	/**
	 * Acts only when both stored location coordinates are non-zero; otherwise it shows a
	 * location-failed toast. The chosen item is matched against the first two entries of the
	 * choose_map array, and any other choice does nothing.
	 */
	protected void showChooseMap(final double latitude, final double longitude, final String stationName) {
		// 地址导航
		final String[] items = getResources().getStringArray(R.array.choose_map);
		String title = getString(R.string.choose_map_title);
		Dialogs.showListDialog(this, title, items, new Dialogs.DialogItemClickListener() {
			@Override
			public void confirm(String result) {
				if(MApplication.mLoclatitude!=0 && MApplication.mLoclongitude!=0) {
					if (items[0].equals(result)) {
						Intent intent = null;
						try {
							// Builds an intent URI with the current location as origin, the
							// station as destination (its name URI-encoded) and driving mode. It
							// is launched only if the app is installed, and a malformed URI only
							// prints its URISyntaxException.
							intent = Intent.getIntent("intent://map/direction?" +
									"origin=latlng:" + MApplication.mLoclatitude + "," + MApplication.mLoclongitude + "|name:我的位置" +
									"&destination=latlng:" + latitude + "," + longitude + "|name:"+Uri.encode(stationName)+
									"&mode=driving"+
									"&region="+ MApplication.city +
									"&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							if(AppUtil.isInstallByread("com.baidu.BaiduMap")) {
								startActivity(intent); //启动调用
							}else{
								new SingleToast(mContext).showButtomToast("您还没有安装百度地图客户端");
							}
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					} else if (items[1].equals(result)) {
						// The second option does the same through the other map app's navi URI,
						// with the intent pinned to that app's package.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=示例导航应用&poiname=" + Uri.encode(stationName) + "&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2"));
						intent.setPackage("com.autonavi.minimap");
						if(AppUtil.isInstallByread("com.autonavi.minimap")) {
							startActivity(intent); //启动调用
						}else{
							new SingleToast(mContext).showButtomToast("您还没有安装高德地图客户端");
						}
					}
				}else{
					new SingleToast(mContext).showButtomToast("定位失败无法规划路线");
				}
			}
		});
	}

	ProgressAlertDialog progressAlertDialog;
	/**
	 * Creates the dialog on first use and reuses it afterwards; removeProressviewBar does nothing
	 * if the bar was never shown.
	 */
	protected void showProressviewBar(){
		if(progressAlertDialog==null) progressAlertDialog = new ProgressAlertDialog(this);
		progressAlertDialog.show();
	}

	protected void removeProressviewBar(){
		if(progressAlertDialog!=null) progressAlertDialog.dismiss();
	}

}
