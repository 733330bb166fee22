/*
 * Looks up each required view of the scan screen in the given source, stores it in the matching
 * field of the target activity, and attaches a debounced click listener that forwards the click to
 * the activity's handler. bind must run before any of these fields is read, since they stay null
 * until then, and unbind sets the eleven view fields back to null. Two views route to flash and
 * two to flashInput, so tapping either an icon or its label toggles the light.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class ScanCodeActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method in the error raised when the id is missing
    // from the bound layout, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.scan_flash, "field 'mFlashView' and method 'flash'");
    target.mFlashView = finder.castView(view, R.id.scan_flash, "field 'mFlashView'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a fast double tap reaches flash only once instead of toggling the light twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.flash(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_scan_flash_iv, "field 'mInputFlashView' and method 'flashInput'");
    target.mInputFlashView = finder.castView(view, R.id.view_scan_flash_iv, "field 'mInputFlashView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.flashInput(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_flash_tv, "field 'mFlashTv' and method 'flash'");
    target.mFlashTv = finder.castView(view, R.id.scan_flash_tv, "field 'mFlashTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.flash(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_scan_input_et, "field 'mEtCode' and method 'click'");
    target.mEtCode = finder.castView(view, R.id.view_scan_input_et, "field 'mEtCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_scan_flash_tv, "field 'mTvCode' and method 'flashInput'");
    target.mTvCode = finder.castView(view, R.id.view_scan_flash_tv, "field 'mTvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.flashInput(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_back, "field 'mIvScanBack' and method 'back'");
    target.mIvScanBack = finder.castView(view, R.id.scan_back, "field 'mIvScanBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // back takes no view argument, so the clicked view p0 is discarded here.
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.scan_title, "field 'mTvScanTitle'");
    target.mTvScanTitle = finder.castView(view, R.id.scan_title, "field 'mTvScanTitle'");
    // The title bar and the input panel are bound for their fields only and get no click listener.
    target.mScanTitleBar = finder.<View>findRequiredView(source, R.id.scan_titlebar, "field 'mScanTitleBar'");
    target.mViewInput = finder.<View>findRequiredView(source, R.id.scan_code_input_view, "field 'mViewInput'");
    view = finder.findRequiredView(source, R.id.scan_handle_code_view, "field 'mViewChangeToHandle' and method 'changeToHandle'");
    // No cast is needed because the field is declared as a plain View.
    target.mViewChangeToHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.changeToHandle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_scan_change_to_scan, "field 'mViewChangeToScan' and method 'changeToScan'");
    target.mViewChangeToScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.changeToScan(p0);
      }
    });
    // The submit button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.scan_view_btn, "method 'handleSunmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.handleSunmit(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  public void unbind(T target) {
    target.mFlashView = null;
    target.mInputFlashView = null;
    target.mFlashTv = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mIvScanBack = null;
    target.mTvScanTitle = null;
    target.mScanTitleBar = null;
    target.mViewInput = null;
    target.mViewChangeToHandle = null;
    target.mViewChangeToScan = null;
  }
}
