/*
 * Binds the six filter toggles of the screening screen to their fields and routes their clicks to
 * click, and routes the reset and confirm buttons, which have no fields, to clickBottom. bind must
 * run before any of these fields is read, and unbind clears only the six toggle fields.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class ScreeningActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.ScreeningActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the bound layout.
    view = finder.findRequiredView(source, R.id.screen_charge_type_slow, "field 'mCtvTypeSlow' and method 'click'");
    // castView casts the found view to the field's CheckedTextView type; a view of another type
    // fails with the quoted field name.
    target.mCtvTypeSlow = finder.castView(view, R.id.screen_charge_type_slow, "field 'mCtvTypeSlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_charge_type_quick, "field 'mCtvTypeQuick' and method 'click'");
    target.mCtvTypeQuick = finder.castView(view, R.id.screen_charge_type_quick, "field 'mCtvTypeQuick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_operator_self, "field 'mCtvOperatorSelf' and method 'click'");
    target.mCtvOperatorSelf = finder.castView(view, R.id.screen_operator_self, "field 'mCtvOperatorSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_other_1, "field 'mCtvOther1' and method 'click'");
    target.mCtvOther1 = finder.castView(view, R.id.screen_other_1, "field 'mCtvOther1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_other_2, "field 'mCtvOther2' and method 'click'");
    target.mCtvOther2 = finder.castView(view, R.id.screen_other_2, "field 'mCtvOther2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_other_3, "field 'mCtvOther3' and method 'click'");
    target.mCtvOther3 = finder.castView(view, R.id.screen_other_3, "field 'mCtvOther3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    // Both bottom buttons share clickBottom, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.screen_reset, "method 'clickBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickBottom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_confirm, "method 'clickBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickBottom(p0);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the six field references are dropped.
   */
  public void unbind(T target) {
    target.mCtvTypeSlow = null;
    target.mCtvTypeQuick = null;
    target.mCtvOperatorSelf = null;
    target.mCtvOther1 = null;
    target.mCtvOther2 = null;
    target.mCtvOther3 = null;
  }
}
