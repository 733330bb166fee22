/*
 * Binds the ZrcListView of a ChargeDetailActivity by id into mListView, failing if the id is
 * absent, and unbind sets that field back to null.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

public class ChargeDetailActivity$$ViewBinder<T extends ChargeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.charge_detail_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.charge_detail_list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
