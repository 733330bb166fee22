/*
 * Contract for screens: error and toast messages, a loading indicator, and the current user token.
 */
package cn.jalvano.charging.ui;

public interface IBaseView {

    public void showError(String error);

    public void toast(String msg);

    public void toast(int id);

    public void showLoading();

    public void hideLoading();

    public String getUserToken();
}
