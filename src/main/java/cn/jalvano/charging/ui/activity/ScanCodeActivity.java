/*
 * Lets the user identify a charging terminal either by scanning a QR code with the camera view or
 * by typing its number into a panel that slides up over the scanner. Both paths hand the code to
 * ScanCodePresenter.vertity, and the presenter answers through the IScanCodeView callbacks:
 * showError or a null terminal restarts scanning while in scan mode, and a terminal opens a status
 * dialog whose confirm starts ReadyChargeActivity. isFlashOn and isShow are shared by every
 * handler, so each toggle and mode switch can tell whether the torch must be turned off and which
 * panel is up. The camera is opened in onStart and closed in onStop, which also clears the torch
 * flag.
 */
package cn.jalvano.charging.ui.activity;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.Constant;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.listener.KeyboardChangeListener;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.presenter.ScanCodePresenter;
import cn.jalvano.charging.ui.view.IScanCodeView;
import cn.jalvano.libs.qrcode.ZXingView;
import cn.jalvano.libs.qrcode.core.QRCodeView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.Dialogs;

import com.squareup.picasso.Picasso;

/**
 * 扫描二维码充电的类
 */
public class ScanCodeActivity extends MBaseActivity implements QRCodeView.Delegate, IScanCodeView, KeyboardChangeListener.KeyBoardListener {

    private static final String TAG = ScanCodeActivity.class.getSimpleName();

    /**
     * 扫码的View控件
     */
    private QRCodeView mQRCodeView;

    /**
     * 闪光灯图片
     */
    @Bind(R.id.scan_flash)
    ImageView mFlashView;
    /**
     * 闪光灯图片
     */
    @Bind(R.id.view_scan_flash_iv)
    ImageView mInputFlashView;
    /**
     * 闪光灯文字
     */
    @Bind(R.id.scan_flash_tv)
    TextView mFlashTv;
    /**
     * 桩号输入框
     */
    @Bind(R.id.view_scan_input_et)
    EditText mEtCode;
    /**
     * 文字
     */
    @Bind(R.id.view_scan_flash_tv)
    TextView mTvCode;
    /**
     * 返回键按钮
     */
    @Bind(R.id.scan_back)
    ImageView mIvScanBack;
    /**
     * 标题
     */
    @Bind(R.id.scan_title)
    TextView mTvScanTitle;
    /**
     * 标题栏
     */
    @Bind(R.id.scan_titlebar)
    View mScanTitleBar;
    /**
     * 输入查询的整个View
     */
    @Bind(R.id.scan_code_input_view)
    View mViewInput;
    @Bind(R.id.scan_handle_code_view)
    View mViewChangeToHandle;
    @Bind(R.id.view_scan_change_to_scan)
    View mViewChangeToScan;

    /**
     * Created in onCreate with this activity as its view; every lookup goes through it.
     */
    ScanCodePresenter presenter;

    /**
     * One torch flag is shared by the scan-mode and input-mode buttons; each handler flips it but
     * updates only the icon and label of its own panel.
     */
    boolean isFlashOn = false; //闪光灯是否打开
    /**
     * True between changeToHandle and changeToScan; showError and success read it to avoid
     * restarting scanning while the input panel is up.
     */
    boolean isShow = false;    // 是否显示了查询界面

    /**
     * 相机的配置
     */
    private Camera.Parameters parameters = null;

    /**
     * 过程中的相机
     */
    Camera camera = null;

    /**
     * Reports keyboard show and hide to onKeyboardChange.
     */
    private KeyboardChangeListener mKeyboardChangeListener; // 键盘监听者

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        // Binding has to follow setContentView so the views exist; mTvScanTitle can be used only
        // after this call.
        ButterKnife.bind(this);
        mTvScanTitle.setText(R.string.scan_title);
        presenter = new ScanCodePresenter(this);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // The scanner is looked up directly instead of through binding, and its delegate is set
        // before startSpot so that decoded results reach onScanQRCodeSuccess.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        // Detection is requested here, but the camera itself is opened in onStart, which runs
        // after onCreate.
        mQRCodeView.startSpot();
    }

    /**
     * 返回点击
     */
    @OnClick(R.id.scan_back)
    public void back() {
        finish();
    }

    /**
     * 点击开灯
     *
     * @param view
     */
    @OnClick({R.id.scan_flash, R.id.scan_flash_tv})
    public void flash(View view) {
        // The icon and label always offer the opposite of the current state: when the light is
        // turned off they show flash_open with the open text, and when it is turned on they show
        // flash_close with the close text.
        if (isFlashOn) {
            isFlashOn = false;
            // 关灯
            mQRCodeView.closeFlashlight();
            Picasso.with(this)
                    .load(R.mipmap.flash_open)
                    .into(mFlashView);
            mFlashTv.setText(R.string.scan_code_open);
        } else {
            isFlashOn = true;
            // 开灯
            mQRCodeView.openFlashlight();
            Picasso.with(this)
                    .load(R.mipmap.flash_close)
                    .into(mFlashView);
            mFlashTv.setText(R.string.scan_code_close);
        }
    }

    @OnClick({R.id.view_scan_flash_iv, R.id.view_scan_flash_tv})
    public void flashInput(View view) {
        // Does nothing unless the input panel is shown. It changes only the input panel's icon and
        // label; changeToScan resets the scan panel's icon and label on the way back.
        if (isShow) {
            if (isFlashOn) {
                isFlashOn = false;
                mQRCodeView.closeFlashlight();
                mTvCode.setText(getString(R.string.scan_code_open));
                Picasso.with(this)
                        .load(R.mipmap.flash_open)
                        .into(mInputFlashView);
            } else {
                isFlashOn = true;
                // 开灯
                mQRCodeView.openFlashlight();
                mTvCode.setText(getString(R.string.scan_code_close));
                Picasso.with(this)
                        .load(R.mipmap.flash_close)
                        .into(mInputFlashView);
            }
        }
    }


    /**
     * Stops detection and hides the frame without stopping the camera. It turns the light off,
     * then slides the input panel up from one full panel height below its place (fromY 1.0
     * relative to itself to 0.0) over 500 ms.
     */
    @OnClick(R.id.scan_handle_code_view)
    public void changeToHandle(View view) {
        // 停止摄像头
        mQRCodeView.stopSpotAndHiddenRect();
        mQRCodeView.stopSpot();
        // 关闭闪光灯
        if (isFlashOn) {
            isFlashOn = false;
            // 关灯
            mQRCodeView.closeFlashlight();
        }
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mViewInput.startAnimation(mShowAction);
        mViewInput.setVisibility(View.VISIBLE);
        // Only the switch to the other mode stays clickable, so tapping the active mode's switch
        // again does nothing.
        mViewChangeToScan.setClickable(true);
        mViewChangeToHandle.setClickable(false);

        if (isFlashOn) {
            mQRCodeView.closeFlashlight();
        }
        isFlashOn = false; // 默认变为关闭
        isShow = true;
        // The input panel always opens offering to turn the light on, matching isFlashOn being
        // false.
        mTvCode.setText(getString(R.string.scan_code_open));
        Picasso.with(this)
                .load(R.mipmap.flash_open)
                .into(mInputFlashView);
    }

    @OnClick(R.id.view_scan_change_to_scan)
    public void changeToScan(View view) {
        // Scanning is restarted before the panel slides down, from its place (toY 0.0) to one
        // panel height below it (toY 1.0), over 500 ms.
        reStartToScan();
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);

        mViewInput.startAnimation(mHiddenAction);
        // INVISIBLE keeps the panel's layout space, unlike GONE.
        mViewInput.setVisibility(View.INVISIBLE);
        mViewChangeToScan.setClickable(false);
        mViewChangeToHandle.setClickable(true);

        //如果闪光灯打开，关闭
        if (isFlashOn) {
            // 关灯
            mQRCodeView.closeFlashlight();
        }
        // The scan panel's icon and label are reset to the off state, because flashInput changed
        // only the input panel's icon and label.
        Picasso.with(this)
                .load(R.mipmap.flash_open)
                .into(mFlashView);
        mFlashTv.setText(R.string.scan_code_open);
        isFlashOn = false; // 默认变为关闭
        isShow = false;
    }

    @OnClick(R.id.view_scan_input_et)
    public void click(View view) {
        // A tap shows the cursor, which dispatchTouchEvent and onKeyboardChange hide, and places
        // it after the trimmed text, for example after the 8th character for "12345678".
        mEtCode.setCursorVisible(true);
        String s = mEtCode.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            mEtCode.setSelection(s.length());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera in onStop, so the camera is reopened each time the activity
        // becomes visible again.
        mQRCodeView.startCamera();
    }

    @Override
    protected void onStop() {
        // Releasing the camera and clearing isFlashOn keeps the flag in step with a light that is
        // off while the screen is hidden.
        mQRCodeView.stopCamera();
        if (isFlashOn) {
            isFlashOn = false;
            // 关灯
            mQRCodeView.closeFlashlight();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner's resources are released before unbind clears the bound fields.
        mQRCodeView.onDestroy();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 查询桩号
     *
     * @param view
     */
    @OnClick(R.id.scan_view_btn)
    public void handleSunmit(View view) {
        // Typed input is only trimmed and checked for empty; unlike a scanned code, it is not held
        // to 8 characters before it goes to the presenter.
        String result = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            new SingleToast(this).showButtomToast(R.string.scan_please_ipunt);
        } else {
            presenter.vertity(result);
        }
    }

    /**
     * 成功获取二维码
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        vibrate();
        // The camera stops after every result, so one code gives one callback. Detection resumes
        // through a refused code, showError or a null terminal, and only in scan mode.
        mQRCodeView.stopCamera();

        // A code must be exactly 8 characters. For example, "12345678" is sent, while 7 or 9
        // characters are rejected here and scanning restarts.
        if (TextUtils.isEmpty(result) || result.length() != 8) {
            toast("请扫描正确二维码");
            reStartToScan();
        } else {
            presenter.vertity(result);
        }
    }

    /**
     * 打开相机失败
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        // The failure is only logged: the user sees no message and nothing retries opening the
        // camera.
        Log.e(TAG, "打开相机出错");
    }

    /**
     * 震动
     */
    private void vibrate() {
        // A 200 ms vibration gives feedback that a code was decoded.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 开始扫描
     */
    private void reStartToScan() {
        // Reopens the camera stopped after a result, shows the frame again and resumes detection.
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
        mQRCodeView.startSpot();
    }

    /**
     * 停止扫描
     */
    private void stopToScan() {
        mQRCodeView.stopSpotAndHiddenRect();
        mQRCodeView.stopSpot();
        mQRCodeView.stopCamera();
        if (isFlashOn) {
            isFlashOn = false;
            // 关灯
            mQRCodeView.closeFlashlight();
        }
    }

    /**
     * 点击键盘之外，隐藏键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if the focused view is an EditText and the touch falls outside it,
        // the keyboard and the edit cursor are hidden; the event is then dispatched normally
        // either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            //判断触摸的点是否在这个view之内
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEtCode.setCursorVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 是否应该隐藏输入法
     *
     * @param v
     * @param event
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the view's bounds in window coordinates, using strict
        // inequalities. For an EditText at (40, 300) sized 600x120, a touch at (100, 350) keeps
        // the keyboard. A touch at (100, 450) hides it, since 450 is not below 420, and a touch
        // exactly on an edge also counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focus that is not an EditText never hides the keyboard.
        return false;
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
        // Gives the user's cuId only when logged in and a user object is present; otherwise it
        // returns an empty string.
        return (MApplication.islogin && MApplication.user != null) ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String err) {
        // Scanning resumes only in scan mode, so detection is not restarted while the user is
        // typing in the input panel.
        toast(err);
        if (!isShow) {
            reStartToScan();
        }
    }

    @Override
    public void success(final PowerStation.Teriminalist t) {
        // A missing terminal is handled like an error: scanning restarts in scan mode, and nothing
        // else happens.
        if (t == null) {
            if (!isShow) {
                reStartToScan();
            }
            return;
        }
        // Dialog status 1 is used when operationStatus is 1 and useStatus is not
        // Constant.CHARGE_ING, 2 when it equals CHARGE_ING, and 3 for any other operationStatus.
        if (t.operationStatus == 1) {
            if (t.useStatus == Constant.CHARGE_ING) {
                // 充电中
                show(2, t);

            } else {
                // 可以去充电
                show(1, t);
            }
        } else {
            // 禁止使用--故障状态
            show(3, t);
        }
    }

    /**
     * 显示对话框
     *
     * @param status 状态
     * @param t      终端信息
     */
    private void show(int status, final PowerStation.Teriminalist t) {
        // Confirm dismisses the dialog and passes the terminal to ReadyChargeActivity as the
        // serializable extra "t". Cancel does nothing, so scanning stopped after the result is not
        // restarted here.
        Dialogs.showPileStatus(this, status, t, new Dialogs.DialogPileClickListener() {
            @Override
            public void confirm(Dialog dialog) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("t", t);
                ScanCodeActivity.this.startActivityWithData(ScanCodeActivity.this, ReadyChargeActivity.class, bundle);
            }

            @Override
            public void cancel() {

            }
        });

    }

    @Override
    public void onKeyboardChange(boolean show, int keyboardHeight) {
        // The cursor is hidden when the keyboard closes, and a tap on the field shows it again
        // through click.
        if (show == false) {
            mEtCode.setCursorVisible(false);
        }
    }
}
