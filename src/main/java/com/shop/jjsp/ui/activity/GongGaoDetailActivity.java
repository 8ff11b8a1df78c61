/*
 * Shows a single notice page in a WebView with JavaScript on, loading the address passed in the
 * Intent extra under URL. The WebView's client callbacks drive the progress bar: it appears when a
 * page starts, follows the load progress, and hides when loading finishes. The back key first
 * steps back through the WebView's own history, while the top-bar back button closes the screen at
 * once.
 */
package com.shop.jjsp.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseActivity;

/**
 * 公告详情
 */
public class GongGaoDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    /**
     * Intent extra key that callers set to the address to load; initData reads it.
     */
    public static final String URL = "url";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_content_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("详情");
    }

    @Override
    protected void setListener() {
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPbLoading.setVisibility(View.GONE);
            }
        });

        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbLoading.setProgress(newProgress);
            }
        });

        //显示上一个页面
        mWvContent.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events are acted on, so each press steps back through history once.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && mWvContent.canGoBack()) {
                    mWvContent.goBack();
                    return true;
                }
            }
            // With no history to go back to, returning false leaves the back press to the
            // activity.
            return false;
        });

    }

    @Override
    protected void initData() {

        String url = getIntent().getStringExtra(URL);
        mWvContent.loadUrl(url);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
