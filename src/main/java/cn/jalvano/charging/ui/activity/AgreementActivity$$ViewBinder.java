/*
 * Binds the WebView and the top ProgressBar of an AgreementActivity by id into its fields, failing
 * if either id is missing from the layout, and unbind sets both fields back to null.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.content, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.top_progress, "field 'mTopProgressBar'");
        target.mTopProgressBar = finder.castView(view, R.id.top_progress, "field 'mTopProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mTopProgressBar = null;
    }
}
