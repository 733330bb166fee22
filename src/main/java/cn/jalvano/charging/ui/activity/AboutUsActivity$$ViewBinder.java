/*
 * Fills AboutUsActivity's web view and progress bar fields from the layout when bound, and clears
 * them again on unbind.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

// Generated code from Butter Knife. Do not modify!
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.top_progress, "field 'mTopProgressBar'");
    target.mTopProgressBar = finder.castView(view, R.id.top_progress, "field 'mTopProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once bindings are released.
    target.mWebView = null;
    target.mTopProgressBar = null;
  }
}
