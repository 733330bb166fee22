/*
 * Binds the amount and status text fields of a TicketActivity, and routes taps on the history and
 * open rows to hostory and open through debounced listeners. unbind nulls the two text fields; no
 * fields keep the two tap targets.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class TicketActivity$$ViewBinder<T extends TicketActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView narrows the found view to the TextView field type; a view of any other type
        // makes bind fail with the quoted description.
        view = finder.findRequiredView(source, R.id.ticket_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.ticket_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.ticket_tips, "field 'mTvTips'");
        target.mTvTips = finder.castView(view, R.id.ticket_tips, "field 'mTvTips'");
        view = finder.findRequiredView(source, R.id.ticket_history, "method 'hostory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.hostory(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ticket_to_open, "method 'open'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.open(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvMoney = null;
        target.mTvTips = null;
    }
}
