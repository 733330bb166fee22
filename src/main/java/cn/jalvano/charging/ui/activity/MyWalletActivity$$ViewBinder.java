/*
 * Binds MyWalletActivity's mTvMoney to the my_wallet_money view. It also sends clicks on
 * my_wallet_submit to reCharge and clicks on my_wallet_charge_detail to chargeDetail, passing the
 * clicked view each time. Both click views must exist in the source; these two views are looked up
 * only to attach the listeners and are not kept in fields.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class MyWalletActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_wallet_money, "field 'mTvMoney'");
    target.mTvMoney = finder.<TextView>castView(view, R.id.my_wallet_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.my_wallet_submit, "method 'reCharge'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap starts ReChargeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.reCharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_charge_detail, "method 'chargeDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chargeDetail(p0);
      }
    });
  }

  /**
   * Only the field is cleared here; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvMoney = null;
  }
}
