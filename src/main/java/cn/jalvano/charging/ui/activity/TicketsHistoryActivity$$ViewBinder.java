/*
 * Looks up the required list view by its layout id on bind, casts it and stores it in the
 * activity's mListView field; unbind clears that field.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.libs.view.zlistview.ZrcListView;

public class TicketsHistoryActivity$$ViewBinder<T extends TicketsHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tickets_history_list, "field 'mListView'");
    target.mListView = (ZrcListView) finder.castView(view, R.id.tickets_history_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the view be released once the activity is gone.
    target.mListView = null;
  }
}
