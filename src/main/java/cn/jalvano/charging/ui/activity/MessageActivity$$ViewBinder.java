/*
 * Binds MessageActivity's pull-to-refresh list to its mListView field, and unbind sets that field
 * back to null.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

public class MessageActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.message_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
