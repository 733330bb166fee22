/*
 * Connects MyCarActivity's mListView field to the my_car_list view found in the given source when
 * bind runs, and sets that field back to null in unbind.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

import com.yydcdut.sdlv.SlideAndDragListView;

public class MyCarActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.MyCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the view to exist, and the description string names the field that
    // could not be bound.
    view = finder.findRequiredView(source, R.id.my_car_list, "field 'mListView'");
    target.mListView = finder.<SlideAndDragListView>castView(view, R.id.my_car_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
