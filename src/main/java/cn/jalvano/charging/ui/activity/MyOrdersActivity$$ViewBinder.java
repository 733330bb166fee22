/*
 * Connects MyOrdersActivity's mListView field to the orders_list view of type ZrcListView when
 * bind runs, and sets the field to null again in unbind.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.libs.view.zlistview.ZrcListView;

public class MyOrdersActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orders_list, "field 'mListView'");
    // castView casts the found view to ZrcListView, and the description string names the field
    // when the view is missing or of the wrong type.
    target.mListView = finder.<ZrcListView>castView(view, R.id.orders_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
