/*
 * Connects LoginActivity's account and password fields and sends clicks on the submit,
 * quick-register and forgot-password views to the activity's click method. Each click goes through
 * a debouncing listener, so a repeated tap is ignored. unbind clears only the two fields, because
 * the three clickable views have no fields of their own.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class LoginActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout must contain every id looked up here, because each lookup uses findRequiredView.
    view = finder.findRequiredView(source, R.id.login_et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.login_et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.login_et_pw, "field 'mEtPw'");
    target.mEtPw = finder.castView(view, R.id.login_et_pw, "field 'mEtPw'");
    // The three buttons share one click method, which switches on the view id.
    view = finder.findRequiredView(source, R.id.login_submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_quick_register, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_pw, "method 'click'");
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
    // The listeners on the three buttons stay in place; only the field references are dropped.
    target.mEtAccount = null;
    target.mEtPw = null;
  }
}
