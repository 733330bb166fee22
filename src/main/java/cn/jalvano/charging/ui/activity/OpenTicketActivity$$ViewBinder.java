/*
 * Connects OpenTicketActivity's annotated view fields and click handlers to the inflated layout,
 * and later drops those field references. bind looks up each id in source through the finder,
 * casts the view to the field's widget type and stores it on target. It then attaches click
 * listeners that forward to target.click or target.open. unbind is meant to follow bind; it clears
 * the ten view fields but leaves the listeners on the views.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jalvano.charging.R;

public class OpenTicketActivity$$ViewBinder<T extends OpenTicketActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each lookup is required, so an id
        // missing from the layout makes the finder throw rather than leave a null field. Quoted
        // text such as "field 'mTvMonty'" only names the member in that error message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.open_ticket_money, "field 'mTvMonty'");
        // castView checks the found view against the declared type, so an id that points at
        // another kind of widget fails here during bind rather than at first use.
        target.mTvMonty = (TextView) finder.castView(view, R.id.open_ticket_money, "field 'mTvMonty'");
        view = (View) finder.findRequiredView(source,  R.id.open_ticket_title, "field 'mEtTitle'");
        target.mEtTitle = (EditText) finder.castView(view, R.id.open_ticket_title,
                "field 'mEtTitle'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_tel, "field 'mEtTel'");
        target.mEtTel = (EditText) finder.castView(view, R.id.open_ticket_tel, "field 'mEtTel'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_email, "field 'mEtEmail'");
        target.mEtEmail = (EditText) finder.castView(view, R.id.open_ticket_email,
                "field 'mEtEmail'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_post_name, "field 'mEtPostName'");
        target.mEtPostName = (EditText) finder.castView(view, R.id.open_ticket_post_name,
                "field 'mEtPostName'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_post_addr, "field 'mEtPostAddr'");
        target.mEtPostAddr = (EditText) finder.castView(view, R.id.open_ticket_post_addr,
                "field 'mEtPostAddr'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_cb_elec, "field 'mCbElec'");
        target.mCbElec = (CheckBox) finder.castView(view, R.id.open_ticket_cb_elec,
                "field 'mCbElec'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_cb_service, "field 'mCbService'");
        target.mCbService = (CheckBox) finder.castView(view, R.id.open_ticket_cb_service,
                "field 'mCbService'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_cb_personal, "field 'mCbPersonal'");
        target.mCbPersonal = (CheckBox) finder.castView(view, R.id.open_ticket_cb_personal,
                "field 'mCbPersonal'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_cb_company, "field 'mCbCompany'");
        target.mCbCompany = (CheckBox) finder.castView(view, R.id.open_ticket_cb_company,
                "field 'mCbCompany'");
        view = (View) finder.findRequiredView(source, R.id.open_ticket_elec, "method 'click'");
        // The debouncing listener drops repeat taps that arrive before the main thread has
        // finished handling the first, so a quick double tap calls the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.click(p0);
            }
        });
        // The four choice views share the single click method, which tells them apart by the id of
        // the view passed in as p0.
        view = (View) finder.findRequiredView(source, R.id.open_ticket_service, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.open_ticket_personal, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.open_ticket_company, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.click(p0);
            }
        });
        // The submit view goes to open, which checks the form and sends the request.
        view = (View) finder.findRequiredView(source, R.id.person_submit, "method 'open'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.open(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity drop its view references. The anonymous listeners
        // still capture target for as long as the views keep them.
        target.mTvMonty = null;
        target.mEtTitle = null;
        target.mEtTel = null;
        target.mEtEmail = null;
        target.mEtPostName = null;
        target.mEtPostAddr = null;
        target.mCbElec = null;
        target.mCbService = null;
        target.mCbPersonal = null;
        target.mCbCompany = null;
    }
}
