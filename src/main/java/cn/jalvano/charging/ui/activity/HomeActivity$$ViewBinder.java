/*
 * Connects HomeActivity's layout to its fields and click handlers. bind() looks up each required
 * view by id in source, stores three of them in the target's fields, and routes every view's
 * clicks through a debouncing listener to one of four target methods: click, clickMapView,
 * clickTitle or scan. unbind() clears the three stored fields again.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

/**
 * The bound type is T extends HomeActivity, so this binder also serves subclasses, which keep the
 * same fields and handlers.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the inflated
   * layout, so every id below must exist in it. DebouncingOnClickListener drops rapid repeat taps
   * before they reach the target.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored and clicked, so it is cast to ImageView to fit the field's type.
    view = finder.findRequiredView(source, R.id.home_map_list, "field 'mRightIv' and method 'click'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.home_map_list, "field 'mRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_city, "field 'mHomeCity' and method 'click'");
    target.mHomeCity = (TextView) finder.castView(view, R.id.home_city, "field 'mHomeCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_charge, "field 'mChargeing' and method 'clickMapView'");
    // mChargeing is declared as a plain View, so no cast is needed.
    target.mChargeing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMapView(p0);
      }
    });
    // From here on the views are only given click handlers and no field holds them, so unbind()
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.home_content_distance, "method 'clickTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_content_price, "method 'clickTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_content_screen, "method 'clickTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_qrcode, "method 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_refesh, "method 'clickMapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMapView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_add, "method 'clickMapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMapView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_screen, "method 'clickMapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMapView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_narrow, "method 'clickMapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMapView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_locate, "method 'clickMapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMapView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_head_img, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the three fields assigned in bind() are reset. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRightIv = null;
    target.mHomeCity = null;
    target.mChargeing = null;
  }
}
