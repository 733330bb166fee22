/*
 * Connects PileDetailActivity to its layout with Butter Knife. bind looks up each id in source and
 * stores it in the matching target field, casting it when the field type is narrower than View. It
 * also attaches debounced click listeners to six views, and each listener forwards to a target
 * method. unbind nulls the stored fields again, so the activity's view fields are only usable
 * between the two calls.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;
import cn.jalvano.libs.view.MyListView;
import cn.jalvano.libs.view.banner.Banner;

/**
 * T may be PileDetailActivity or a subclass, so one binder serves both, and the fields and
 * handlers it touches must stay non-private.
 */
public class PileDetailActivity$$ViewBinder<T extends PileDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so a layout without this id fails here at bind time.
    view = finder.findRequiredView(source, R.id.pile_detail_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.pile_detail_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.line_tv_pile_detail, "field 'mLineDetail'");
    // mLineDetail, mLineAc, mLineDc and mContentDetail are declared as plain View, so no castView
    // step is needed and the found view is stored directly.
    target.mLineDetail = view;
    view = finder.findRequiredView(source, R.id.line_pile_detail_ac, "field 'mLineAc'");
    target.mLineAc = view;
    view = finder.findRequiredView(source, R.id.line_pile_detail_dc, "field 'mLineDc'");
    target.mLineDc = view;
    view = finder.findRequiredView(source, R.id.tv_pile_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_pile_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.tv_pile_detail_ac, "field 'mTvAc'");
    target.mTvAc = finder.castView(view, R.id.tv_pile_detail_ac, "field 'mTvAc'");
    view = finder.findRequiredView(source, R.id.tv_pile_detail_dc, "field 'mTvDc'");
    target.mTvDc = finder.castView(view, R.id.tv_pile_detail_dc, "field 'mTvDc'");
    view = finder.findRequiredView(source, R.id.pile_content_detail, "field 'mContentDetail'");
    target.mContentDetail = view;
    view = finder.findRequiredView(source, R.id.pile_ac_list, "field 'mContentAC'");
    // castView converts to the field's declared type, here MyListView, and the quoted description
    // names the field if the conversion fails.
    target.mContentAC = finder.castView(view, R.id.pile_ac_list, "field 'mContentAC'");
    view = finder.findRequiredView(source, R.id.pile_dc_list, "field 'mContentDC'");
    target.mContentDC = finder.castView(view, R.id.pile_dc_list, "field 'mContentDC'");
    view = finder.findRequiredView(source, R.id.pile_detail_power_name, "field 'mTvPsName'");
    target.mTvPsName = finder.castView(view, R.id.pile_detail_power_name, "field 'mTvPsName'");
    view = finder.findRequiredView(source, R.id.pile_detail_power_address, "field 'mTvPsAddress'");
    target.mTvPsAddress = finder.castView(view, R.id.pile_detail_power_address, "field 'mTvPsAddress'");
    view = finder.findRequiredView(source, R.id.pile_detail_diatance, "field 'mTvPsDistance'");
    target.mTvPsDistance = finder.castView(view, R.id.pile_detail_diatance, "field 'mTvPsDistance'");
    view = finder.findRequiredView(source, R.id.pile_detail_per_price, "field 'mTvPsPerPrice'");
    target.mTvPsPerPrice = finder.castView(view, R.id.pile_detail_per_price, "field 'mTvPsPerPrice'");
    view = finder.findRequiredView(source, R.id.pile_detail_stop_price, "field 'mTvPsStopPrice'");
    target.mTvPsStopPrice = finder.castView(view, R.id.pile_detail_stop_price, "field 'mTvPsStopPrice'");
    view = finder.findRequiredView(source, R.id.pile_detail_pay_type, "field 'mTvPsPayType'");
    target.mTvPsPayType = finder.castView(view, R.id.pile_detail_pay_type, "field 'mTvPsPayType'");
    view = finder.findRequiredView(source, R.id.pile_detail_desp, "field 'mTvPsDesp'");
    target.mTvPsDesp = finder.castView(view, R.id.pile_detail_desp, "field 'mTvPsDesp'");
    view = finder.findRequiredView(source, R.id.pile_detail_open_time, "field 'mTvPsOpenTime'");
    target.mTvPsOpenTime = finder.castView(view, R.id.pile_detail_open_time, "field 'mTvPsOpenTime'");
    // This view is looked up only to attach a listener and is not kept in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pile_detail_to_map, "method 'toMap'");
    // DebouncingOnClickListener drops clicks until the main thread re-enables it, so a fast double
    // tap reaches toMap only once; doClick is its hook, not onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toMap(p0);
      }
    });
    // The back control forwards the tapped view to target.back, which simply finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.pile_base_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pile_detail_success, "method 'chargeHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chargeHistory(p0);
      }
    });
    // All three title views get separate listeners that call the same clickMilldeTitle, which
    // tells them apart by the view's id.
    view = finder.findRequiredView(source, R.id.pile_detail_title1, "method 'clickMilldeTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickMilldeTitle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pile_detail_title2, "method 'clickMilldeTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickMilldeTitle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pile_detail_title3, "method 'clickMilldeTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickMilldeTitle(p0);
      }
    });
  }

  /**
   * Only the 18 bound fields are nulled. The click listeners stay attached to their views, and the
   * target's other fields are left as they are.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.mLineDetail = null;
    target.mLineAc = null;
    target.mLineDc = null;
    target.mTvDetail = null;
    target.mTvAc = null;
    target.mTvDc = null;
    target.mContentDetail = null;
    target.mContentAC = null;
    target.mContentDC = null;
    target.mTvPsName = null;
    target.mTvPsAddress = null;
    target.mTvPsDistance = null;
    target.mTvPsPerPrice = null;
    target.mTvPsStopPrice = null;
    target.mTvPsPayType = null;
    target.mTvPsDesp = null;
    target.mTvPsOpenTime = null;
  }
}
