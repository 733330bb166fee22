/*
 * Wires the search screen's layout views into the fields of a SearchActivity, routes their clicks
 * to its handlers, and releases those fields on unbind. bind looks up each id in the given source
 * and fails with the quoted field or method name if a required view is absent. Where the field is
 * narrower than View, it casts the view to the field's type. unbind nulls exactly the six fields
 * that bind set, and the three click listeners stay on the views.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_et_, "field 'mEtSearch' and method 'click'");
        target.mEtSearch = finder.castView(view, R.id.search_et_, "field 'mEtSearch'");
        // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps in one frame
        // reach click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_clear_history, "field 'mViewClearHistory' and method 'clearHistory'");
        target.mViewClearHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clearHistory(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_history, "field 'mViewHistory'");
        target.mViewHistory = view;
        view = finder.findRequiredView(source, R.id.serch_history_list, "field 'mListViewHis'");
        target.mListViewHis = finder.castView(view, R.id.serch_history_list, "field 'mListViewHis'");
        view = finder.findRequiredView(source, R.id.search_content_view, "field 'mViewSearch'");
        target.mViewSearch = view;
        view = finder.findRequiredView(source, R.id.view_search_list, "field 'mListViewSearch'");
        target.mListViewSearch = finder.castView(view, R.id.view_search_list, "field 'mListViewSearch'");
        // The cancel button is looked up only to attach its listener, and no field keeps it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.search_cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancel(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mEtSearch = null;
        target.mViewClearHistory = null;
        target.mViewHistory = null;
        target.mListViewHis = null;
        target.mViewSearch = null;
        target.mListViewSearch = null;
    }
}
