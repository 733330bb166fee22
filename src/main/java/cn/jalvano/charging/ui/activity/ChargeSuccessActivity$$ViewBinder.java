/*
 * Looks up the view with id success_history_list in the source, casts it to ZrcListView and stores
 * it in the target's mListView. bind fails if that view is absent, and unbind sets the field back
 * to null.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.libs.view.zlistview.ZrcListView;

public class ChargeSuccessActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.ChargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success_history_list, "field 'mListView'");
    target.mListView = finder.<ZrcListView>castView(view, R.id.success_history_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
