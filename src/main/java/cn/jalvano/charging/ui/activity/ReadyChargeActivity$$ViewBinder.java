/*
 * Binds the charge-preparation screen's views to ReadyChargeActivity. bind looks up each required
 * view by id in source and casts it into the matching field where one is declared. Where a handler
 * exists, it attaches a DebouncingOnClickListener that forwards the click to that handler, and
 * unbind clears the fields again. The quoted descriptions only label each binding in the error
 * ButterKnife raises when a required view is absent from the layout.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;
import cn.jalvano.libs.view.MyListView;

public class ReadyChargeActivity$$ViewBinder<T extends ReadyChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The amount field is both stored and clickable, so tapping it runs input, which switches to
    // the typed-amount mode.
    view = finder.findRequiredView(source, R.id.ready_charge_input, "field 'mEtPrice' and method 'input'");
    target.mEtPrice = finder.castView(view, R.id.ready_charge_input, "field 'mEtPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ready_charge_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.ready_charge_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ready_charge_account, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.ready_charge_account, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.ready_charge_fill_cb, "field 'mCbFill'");
    target.mCbFill = finder.castView(view, R.id.ready_charge_fill_cb, "field 'mCbFill'");
    view = finder.findRequiredView(source, R.id.ready_charge_other_cb, "field 'mCbOther'");
    target.mCbOther = finder.castView(view, R.id.ready_charge_other_cb, "field 'mCbOther'");
    // The link to the recharge screen has no field; only its click is bound.
    view = finder.findRequiredView(source, R.id.ready_charge_account_to_charge, "method 'tocharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tocharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ready_charge_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // Both option rows route to choose, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.ready_charge_fill, "method 'choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ready_charge_other, "method 'choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choose(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPrice = null;
    target.mListView = null;
    target.mTvMoney = null;
    target.mCbFill = null;
    target.mCbOther = null;
  }
}
