/*
 * Shows one article's detail, with a video panel above its HTML body when the article carries a
 * video. initData reads the id passed under the URL extra and asks the presenter for the article.
 * onArticleDetailSuccess chooses the layout from the article's mark and loads the HTML into the
 * WebView. onFail shows the retry page, and a retry click runs initData again. The WebView clients
 * drive the progress bar, and the key listener turns Back into WebView history navigation while
 * history exists.
 */
package com.shop.jjsp.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.ArticleDetailBean;
import com.shop.jjsp.mvp.contract.ArticleContract;
import com.shop.jjsp.mvp.presenter.ArticlePresenter;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.view.MyJZVideoPlayerStandard;

public class ResContentDetailActivity extends BaseActivity<ArticlePresenter> implements ArticleContract.View {
    /**
     * Intent extra key. SalesActivity stores an article's newId under it, and initData sends that
     * value as the "newId" request parameter.
     */
    public static final String URL = "url";

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.video_player)
    MyJZVideoPlayerStandard videoPlayer;
    @BindView(R.id.content_desc)
    TextView contentDesc;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_content_detail;
    }

    @Override
    protected void initView() {

        tvTitle.setText("详情");
        // The presenter is created and attached here, so initData and the view callbacks below can
        // reach it through getMPresenter.
        setMPresenter(new ArticlePresenter(this));
        getMPresenter().attachView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        videoPlayer.onStatePause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases every player through the static call. Any exception it throws is swallowed,
            // so destruction carries on.
            MyJZVideoPlayerStandard.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    @Override
    protected void setListener() {
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry sends the detail request again with the same id from the intent.
                initData();
            }
        });
        // JavaScript is enabled so that scripts inside the loaded HTML can run.
        mWvContent.getSettings().setJavaScriptEnabled(true);

        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown when a load starts and hidden when it finishes. In between,
                // onProgressChanged feeds it values from 0 to 100.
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
        // Only ACTION_DOWN of Back is handled. When the WebView has history, it steps back and
        // consumes the key. Otherwise false lets the activity handle Back and close the screen.
        mWvContent.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWvContent.canGoBack()) {
                        mWvContent.goBack();//返回上个页面
                        return true;
                    }
                }
            }

            return false;
        });


    }


    @Override
    protected void initData() {

        ParamsMap map = new ParamsMap();
        map.add("newId", getIntent().getStringExtra(URL));
        getMPresenter().getArticleDetail(map);


    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFail(String msg) {
        getMStateView().showRetry();
    }

    @Override
    public void onArticleDetailSuccess(ArticleDetailBean detailBean) {

        // Mark "1" shows the video panel with its thumbnail, video and title. Any other mark,
        // including null, hides that panel and keeps only the web part.
        if ("1".equals(detailBean.getNewModel().getMark())) {
            llWeb.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.VISIBLE);
            GlideUtils.load(getMContext(), detailBean.getNewModel().getImg_url(), videoPlayer.thumbImageView, R.mipmap.img_default);
            videoPlayer.setUp(detailBean.getNewModel().getVideo_url(),
                    "", 0);
            contentDesc.setText(detailBean.getNewModel().getTitle());
        } else {
            llWeb.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.GONE);
        }
        // In both branches the HTML string is rendered directly as UTF-8 text/html rather than
        // fetched from a URL.
        mWvContent.loadDataWithBaseURL(null, detailBean.getNewModel().getContentHTML(),
                "text/html", "utf-8", null);
        getMStateView().showContent();
    }


}
