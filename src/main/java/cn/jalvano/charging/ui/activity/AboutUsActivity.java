/*
 * Shows a fixed web page in a WebView under a top progress bar. onCreate sets the layout, binds
 * the views, sets the title and configures the WebView; the WebViewClient fills the bar when a
 * page finishes and cancels loads with certificate errors, while the WebChromeClient updates the
 * bar and sends JavaScript alert, confirm and prompt dialogs to an app dialog. Bindings are
 * released in onDestroy before the superclass teardown.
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

/**
 * 关于我们
 */
public class AboutUsActivity extends MBaseActivity {

    @Bind(R.id.content)
    WebView mWebView ;
    @Bind( R.id.top_progress )
    ProgressBar mTopProgressBar ;


    String url = "http://statictest.charging.example:7001/pages/chongdianzhuang/aboutus.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_agreement);
        // Binding must follow setAbContentView because the views have to exist before the
        // annotated fields can be filled, and initWebView uses them straight away.
        ButterKnife.bind(this);
        setTitleText( R.string.aboutus );
        initWebView();
    }

    private void initWebView() {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);//支持缩放
        setting.setDisplayZoomControls(false);//隐藏原生的缩放控件
        // Wide viewport together with overview mode fits the page width to the screen.
        setting.setUseWideViewPort(true);
        setting.setDomStorageEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Always fetches from the network, so page changes appear without stale cached copies.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // From Lollipop on, lets an HTTPS page load HTTP subresources, which the WebView
            // blocks by default.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is only made visible by onProgressChanged while progress is below 100,
                // so this fills it only if it was shown; it then stays visible at full progress.
                if(mTopProgressBar.isShown()){
                    mTopProgressBar.setProgress(100);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A report of 100 is ignored here; completion is handled in onPageFinished.
                if(newProgress<100){
                    mTopProgressBar.setVisibility(View.VISIBLE);
                    mTopProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView the app handles the dialog, so the page waits
                // until confirm or cancel is called on result.
                Dialogs.showSelectDialog(AboutUsActivity.this, message, new Dialogs.DialogClickListener() {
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
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                // Uses the same two-button dialog as confirm; the default value is not shown and
                // confirming passes no text.
                Dialogs.showSelectDialog(AboutUsActivity.this, message, new Dialogs.DialogClickListener() {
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
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts also get the two-button dialog, and either button releases the waiting
                // page.
                Dialogs.showSelectDialog(AboutUsActivity.this, message, new Dialogs.DialogClickListener() {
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
        // Unbinding before super.onDestroy clears the view fields while the activity is still
        // intact.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
