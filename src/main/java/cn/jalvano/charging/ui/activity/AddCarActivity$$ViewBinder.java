/*
 * Connects the views of an AddCarActivity to its fields and click methods: bind finds each view by
 * id in source, stores four of them in the target's fields, and sets debounced click listeners
 * that call the target's methods, while unbind clears those four fields again. Every lookup is
 * required and fails when its id is absent, so bind must run after the layout is set.
 */
package cn.jalvano.charging.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jalvano.charging.R;

public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_car_img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.add_car_img, "field 'mImg'");
        // One view serves as both the plate-number field and a click source, and a click calls
        // clickEdit first and then chooseTypeNum.
        view = finder.findRequiredView(source, R.id.add_car_choose_pai_num, "field 'mEtNum', method 'clickEdit', and method 'chooseTypeNum'");
        target.mEtNum = finder.castView(view, R.id.add_car_choose_pai_num, "field 'mEtNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEdit(v);
                target.chooseTypeNum(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_car_brand, "field 'mTvBrand'");
        target.mTvBrand = finder.castView(view, R.id.add_car_brand, "field 'mTvBrand'");
        view = finder.findRequiredView(source, R.id.add_car_type, "field 'mTvCarType'");
        target.mTvCarType = finder.castView(view, R.id.add_car_type, "field 'mTvCarType'");
        // This view and the next two are looked up only to attach listeners, and no field keeps
        // them.
        view = finder.findRequiredView(source, R.id.person_submit, "method 'addCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCar();
            }
        });
        view = finder.findRequiredView(source, R.id.add_car_choose_type, "method 'chooseType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseType(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_car_choose_pai_addr, "method 'chooseTypeAddr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseTypeAddr(v);
            }
        });
    }

    /**
     * Only the four fields are nulled, and the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mEtNum = null;
        target.mTvBrand = null;
        target.mTvCarType = null;
    }
}
