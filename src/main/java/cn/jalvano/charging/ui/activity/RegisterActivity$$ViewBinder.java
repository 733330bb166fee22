/*
 * Binds the registration screen's views to RegisterActivity. bind finds each required view by id
 * and stores it in the matching field. It wraps clicks in a DebouncingOnClickListener that calls
 * the single click method, which tells the five click sources apart by view id. unbind clears the
 * seven fields and leaves the listeners attached.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The code button is stored as well as clicked; the countdown in RegisterActivity rewrites its
    // text and clickability.
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'mTvCode' and method 'click'");
    target.mTvCode = finder.castView(view, R.id.register_get_code, "field 'mTvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_pw, "field 'mEtPw'");
    target.mEtPw = finder.castView(view, R.id.register_et_pw, "field 'mEtPw'");
    // The eye icon is stored so click can load a new image into it when the password visibility
    // flips.
    view = finder.findRequiredView(source, R.id.register_pw_visible, "field 'mIvPw' and method 'click'");
    target.mIvPw = finder.castView(view, R.id.register_pw_visible, "field 'mIvPw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.register_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.register_code, "field 'mEtCode'");
    // No castView here because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'mViewAgreement' and method 'click'");
    target.mViewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement_cb, "field 'mViewAgreementCb'");
    target.mViewAgreementCb = finder.castView(view, R.id.register_agreement_cb, "field 'mViewAgreementCb'");
    // The submit button and the agreement text are bound only for clicks, with no field.
    view = finder.findRequiredView(source, R.id.register, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement_tv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears every stored view so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvCode = null;
    target.mEtPw = null;
    target.mIvPw = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mViewAgreement = null;
    target.mViewAgreementCb = null;
  }
}
