/*
 * Pile detail view adds no methods; it relies only on IBaseView.
 */
package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;

public interface IPileDetailView extends IBaseView {
}
