/*
 * Binds MessageDetailActivity's name, time and content views to their fields. bind looks up each
 * id in the layout and casts the view to the field's type. unbind clears the three fields when the
 * activity is destroyed.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

public class MessageDetailActivity$$ViewBinder<T extends cn.jalvano.charging.ui.activity.MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_detail_name, "field 'mMessgaeName'");
    target.mMessgaeName = finder.castView(view, R.id.message_detail_name, "field 'mMessgaeName'");
    view = finder.findRequiredView(source, R.id.message_detail_time, "field 'mMessgaeTime'");
    target.mMessgaeTime = finder.castView(view, R.id.message_detail_time, "field 'mMessgaeTime'");
    // The content view is cast to the field's AlignTextView type.
    view = finder.findRequiredView(source, R.id.message_detail_content, "field 'mMessgaeContent'");
    target.mMessgaeContent = finder.castView(view, R.id.message_detail_content, "field 'mMessgaeContent'");
  }

  @Override
  public void unbind(T target) {
    target.mMessgaeName = null;
    target.mMessgaeTime = null;
    target.mMessgaeContent = null;
  }
}
