/*
 * Shows an agreement page in a web view and picks the title from the type extra of the launching
 * intent. initData asks the presenter for the app base data, and onAppBaseSuccess loads the
 * address from it. The web view clients drive the progress bar, and the back key walks back
 * through page history.
 */
package com.shop.jjsp.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.mvp.contract.IndexContract;
import com.shop.jjsp.mvp.presenter.IndexPresenter;

/**
 * webview 加载
 */
public class WebViewDetailActivity extends BaseActivity<IndexPresenter> implements IndexContract.View {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.wv_content)
    WebView mWvContent;


    /**
     * This is the intent extra key. Its value is read as a string, where 1 selects the
     * registration agreement title and 2 the privacy policy title.
     */
    public static final String TYPE = "type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_detail;
    }

    @Override
    protected void initView() {
        setMPresenter(new IndexPresenter(this));
        // Attached here because initData calls getMPresenter, and results come back through
        // onAppBaseSuccess or onFail.
        getMPresenter().attachView(this);
    }

    @Override
    protected void setListener() {

        WebSettings webSettings = mWvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPbLoading.setVisibility(View.VISIBLE);
            }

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

        // A back key down goes back in web history when there is some and is consumed. Otherwise
        // false leaves back to the activity.
        mWvContent.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && mWvContent.canGoBack()) {  //表示按返回键 时的操作
                    mWvContent.goBack();   //后退
                    return true;    //已处理
                }
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        ParamsMap map = new ParamsMap();
        getMPresenter().getAppBase(map);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onAppBaseSuccess(AppBaseBean appBaseBean) {
        // Both types load getXyUrl and differ only in title. A missing or other type value leaves
        // the title unset and loads nothing.
        if ("1".equals(getIntent().getStringExtra(TYPE))) {
            tvTitle.setText( "用户注册协议");
            mWvContent.loadUrl(appBaseBean.getXyUrl());
        }else if ("2".equals(getIntent().getStringExtra(TYPE))){
            tvTitle.setText("隐私政策");
            mWvContent.loadUrl(appBaseBean.getXyUrl());
        }


    }
}
