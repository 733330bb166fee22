/*
 * Connects ForgetActivity's layout views to its fields and sends clicks on three of its views to
 * the activity's single click method. bind looks up each view by id and casts it into the matching
 * field. The code button, the password-visibility icon and the submit button each get a debouncing
 * listener that passes the pressed view on to target.click. unbind clears the five fields after
 * the activity is destroyed.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class ForgetActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_get_code, "field 'mTvCode' and method 'click'");
    target.mTvCode = finder.castView(view, R.id.forget_get_code, "field 'mTvCode'");
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_et_pw, "field 'mEtPw'");
    target.mEtPw = finder.castView(view, R.id.forget_et_pw, "field 'mEtPw'");
    view = finder.findRequiredView(source, R.id.forget_pw_visible, "field 'mIvPw' and method 'click'");
    target.mIvPw = finder.castView(view, R.id.forget_pw_visible, "field 'mIvPw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.forget_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.forget_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.forget_code, "field 'mEtCode'");
    // Submit is bound only for its click and fills no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.forget_submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.mTvCode = null;
    target.mEtPw = null;
    target.mIvPw = null;
    target.mEtPhone = null;
    target.mEtCode = null;
  }
}
