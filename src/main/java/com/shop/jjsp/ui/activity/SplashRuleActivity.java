/*
 * Shows the privacy statement in a web view and asks the user to accept or leave. initData asks
 * the presenter for the app base data, and onAppBaseSuccess sets the title and loads the address
 * returned in it. Accepting stores a flag and opens the main screen; declining ends the process.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.MainActivity;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.mvp.contract.IndexContract;
import com.shop.jjsp.mvp.presenter.IndexPresenter;
import com.shop.jjsp.utils.PreUtils;

/**
 * 隐私协议声明页面
 */
public class SplashRuleActivity extends BaseActivity<IndexPresenter> implements IndexContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.btn_1)
    TextView btn1;
    @BindView(R.id.btn_2)
    TextView btn2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_rule;
    }

    @Override
    protected void initView() {
        tvTitle.setText("隐私协议声明");
        // The presenter is created and attached here because initData calls getMPresenter.
        // Attaching lets the presenter deliver onAppBaseSuccess and onFail to this view.
        setMPresenter(new IndexPresenter(this));
        getMPresenter().attachView(this);

    }

    @Override
    protected void setListener() {
        WebSettings webSettings = mWvContent.getSettings();
        // With JavaScript on, pages loaded here may run scripts. The client below shows the bar
        // when a page starts and hides it when the page finishes. The chrome client moves the bar
        // with each progress value, from 0 to 100.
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

        // A back key press is consumed only on key down and only when the web view has history to
        // go back to. Otherwise false lets the activity handle back as usual.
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


    @OnClick({R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                // The isFirst value of 1 is saved before leaving. finish removes this page, so
                // back from the main screen does not return to it.
                PreUtils.putInt("isFirst", 1);
                Intent gotoHome = new Intent(getMContext(), MainActivity.class);
                startActivity(gotoHome);
                finish();
                break;
            case R.id.btn_2:
                // Declining ends the whole process at once and saves no flag.
                System.exit(0);
                break;
        }
    }


    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onAppBaseSuccess(AppBaseBean appBaseBean) {
        tvTitle.setText("隐私政策");
        //加载隐私政策内容
        mWvContent.loadUrl(appBaseBean.getXyUrl());
    }
}
