/*
 * Checks a scanned QR code value with the biz layer and hands the matching terminal to the view.
 * vertity fetches the token from the view, skips the request when that token is null or empty, and
 * otherwise wraps the call in the view's loading indicator, ending in showError or success.
 */
package cn.jalvano.charging.ui.presenter;

import android.text.TextUtils;

import cn.jalvano.charging.listener.OnDataBackListener;
import cn.jalvano.charging.ui.model.biz.IScanCodeBiz;
import cn.jalvano.charging.ui.model.biz.impl.ScanCodeBiz;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.view.IScanCodeView;

import java.util.List;

public class ScanCodePresenter {

    IScanCodeView scanCodeView;
    IScanCodeBiz scanCodeBiz;

    public ScanCodePresenter(IScanCodeView scanCodeView) {
        this.scanCodeView = scanCodeView;
        scanCodeBiz = new ScanCodeBiz();
    }

    public void vertity(String qrCodeValue){
        String token = scanCodeView.getUserToken();
        if (!TextUtils.isEmpty(token)){
            scanCodeBiz.vertityCode(token, qrCodeValue, new OnDataBackListener<PowerStation.Teriminalist>() {
                @Override
                public void start() {
                    scanCodeView.showLoading();
                }

                @Override
                public void fail(String error) {
                    scanCodeView.hideLoading();
                    scanCodeView.showError(error);
                }

                @Override
                public void success(boolean isMore, List<PowerStation.Teriminalist> data, PowerStation.Teriminalist terminal, int type) {
                    scanCodeView.hideLoading();
                    scanCodeView.success(terminal);
                }
            });
        }
    }
}
