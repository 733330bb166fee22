/*
 * Finds the ListViews with ids choose_type_left and choose_type_right in the source, casts them
 * and stores them in mLeftView and mRightView. bind fails if either id is missing, and unbind sets
 * both fields to null.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

public class ChooseCarTypeActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.ChooseCarTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_type_left, "field 'mLeftView'");
    target.mLeftView = finder.<ListView>castView(view, R.id.choose_type_left, "field 'mLeftView'");
    view = finder.findRequiredView(source, R.id.choose_type_right, "field 'mRightView'");
    target.mRightView = finder.<ListView>castView(view, R.id.choose_type_right, "field 'mRightView'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftView = null;
    target.mRightView = null;
  }
}
