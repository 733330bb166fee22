/*
 * Connects ReChargeActivity's views to its fields and click handlers. bind looks up each required
 * view by resource id in the source, casts it into the matching field of the target, and attaches
 * debounced click listeners that forward to input, choosePayType and recharge. unbind clears the
 * eight view fields after teardown but leaves the listeners attached. bind must run before any
 * activity code reads these fields, because the activity dereferences them directly.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class ReChargeActivity$$ViewBinder<T extends ReChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The amount field is both stored and made clickable. findRequiredView fails with the quoted
    // description if the id is absent from the layout, so dropping an id breaks at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.recharge_price, "field 'mEtInput' and method 'input'");
    target.mEtInput = finder.castView(view, R.id.recharge_price, "field 'mEtInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.recharge_rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.recharge_alipay_cb, "field 'mCbAlipay'");
    target.mCbAlipay = finder.castView(view, R.id.recharge_alipay_cb, "field 'mCbAlipay'");
    view = finder.findRequiredView(source, R.id.recharge_unipay_cb, "field 'mCbUnipay'");
    target.mCbUnipay = finder.castView(view, R.id.recharge_unipay_cb, "field 'mCbUnipay'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'mRb1'");
    target.mRb1 = finder.castView(view, R.id.rb1, "field 'mRb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'mRb2'");
    target.mRb2 = finder.castView(view, R.id.rb2, "field 'mRb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'mRb3'");
    target.mRb3 = finder.castView(view, R.id.rb3, "field 'mRb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'mRb4'");
    target.mRb4 = finder.castView(view, R.id.rb4, "field 'mRb4'");
    // Both payment rows share choosePayType, which tells them apart by the clicked view's id. The
    // rows themselves are never stored in fields.
    view = finder.findRequiredView(source, R.id.recharge_unipay, "method 'choosePayType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePayType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_alipay, "method 'choosePayType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePayType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_submit, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the three click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mEtInput = null;
    target.mRg = null;
    target.mCbAlipay = null;
    target.mCbUnipay = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
  }
}
