/*
 * Shows the user agreement page in a WebView under a title. initWebView configures the WebView,
 * starts loading the fixed address and installs two clients. The WebViewClient fills the top
 * progress bar at the end of a load and cancels loads on certificate errors. The WebChromeClient
 * feeds load progress to the bar and turns the page's alert, confirm and prompt calls into app
 * dialogs.
 */
package cn.jalvano.charging.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.libs.view.Dialogs;

public class AgreementActivity extends MBaseActivity {
    /**
     * Page address, loaded once from initWebView.
     */
    String url = "http://static.charging.example:7001/docs/chongdianzhuang/useragreement.html";

    @Bind(R.id.content) WebView mWebView;
    @Bind(R.id.top_progress) ProgressBar mTopProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setTitleText(R.string.agreement);
        initWebView();
    }


    private void initWebView() {
        WebSettings setting = mWebView.getSettings();
        // 启用javascript
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        // Wide viewport together with overview mode fits the page to the screen width, and zooming
        // stays possible by gesture while the on-screen zoom buttons are hidden.
        setting.setUseWideViewPort(true);
        setting.setDomStorageEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许同时加载Http资源和Https
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The final 100 is set here only while the bar is visible.
                if (mTopProgressBar.isShown()) {
                    mTopProgressBar.setProgress(100);
                }
            }

            // 证书校验失败时不加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each value below 100 shows the bar and moves it, and 100 itself is left to
                // onPageFinished.
                if (newProgress < 100) {
                    mTopProgressBar.setVisibility(View.VISIBLE);
                    mTopProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
                // Returning true tells the WebView the dialog is handled here, and the page's
                // script waits until a dialog button calls confirm or cancel on result.
                Dialogs.showSelectDialog(AgreementActivity.this, message, new Dialogs.DialogClickListener() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, final JsPromptResult result) {
                // A prompt gets the same two-button dialog, confirm passes no text back, and
                // defaultValue is not shown.
                Dialogs.showSelectDialog(AgreementActivity.this, message, new Dialogs.DialogClickListener() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // Alerts also use the two-button dialog, so either button releases the script.
                Dialogs.showSelectDialog(AgreementActivity.this, message, new Dialogs.DialogClickListener() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
