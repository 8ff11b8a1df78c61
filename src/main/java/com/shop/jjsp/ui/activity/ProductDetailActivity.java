/*
 * Shows one product's details. initData sends the productId extra to the presenter, and
 * onProductDetailSuccess fills in the price, title, image banner, optional video and HTML
 * description. A one-time layout listener on the title view sets how far the page must scroll
 * before the title bar background becomes fully opaque. Clicks switch between images and video,
 * open the spec popup in add-to-cart or buy mode, or start the address picker, whose answer
 * returns through onActivityResult under code 1000. The popup callbacks check the stored login
 * flag, then either send an add-to-cart request or open order submission with the chosen spec ids
 * and count as JSON.
 */
package com.shop.jjsp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liuzq.imagepreview.GPreviewBuilder;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.ImgViewInfo;
import com.shop.jjsp.bean.ProductBuyBean;
import com.shop.jjsp.bean.ProductDetailBean;
import com.shop.jjsp.mvp.contract.ProductDetailContract;
import com.shop.jjsp.mvp.presenter.ProductDetailPresenter;
import com.shop.jjsp.ui.fragment.LoginDialogFragment;
import com.shop.jjsp.utils.GlideImageLoader;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.utils.GsonUtil;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.view.MyJZVideoPlayerStandard;
import com.shop.jjsp.view.ObservableScrollView;
import com.shop.jjsp.view.ProSkuPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements ProductDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title_bg)
    LinearLayout homeStatusbar;
    @BindView(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @BindView(R.id.home_scrollview)
    ObservableScrollView homeScrollview;
    @BindView(R.id.tv_pro_title)
    TextView tvProTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_btn_video)
    TextView tvBtnVideo;
    @BindView(R.id.tv_btn_pic)
    TextView tvBtnPic;
    @BindView(R.id.pro_banner)
    Banner proBanner;
    @BindView(R.id.video_player)
    MyJZVideoPlayerStandard videoPlayer;
    @BindView(R.id.pro_video)
    FrameLayout proVideo;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.ll_pro_btn)
    LinearLayout llProBtn;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Scroll distance over which the title background fades in. It stays 100 until the title view
     * is measured, then becomes that height minus 100; a 500px title view gives 400.
     */
    private int imageHeight = 100;
    /**
     * Thumbnail URLs for the banner. urlImages wraps the same URLs in the same order, so a banner
     * position is also the preview index.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<ImgViewInfo> urlImages = new ArrayList<>();
    /**
     * Cached between opens and set back to null on dismiss, so the next open builds a fresh popup
     * with the current shopType.
     */
    private ProSkuPopWindow proSkuPopWindow;
    /**
     * Null until the detail response arrives. It is passed to the popup when the popup is built.
     */
    private ProductDetailBean.ProductModelBean productBean;
    private String addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        // Attaching this activity as the view routes the presenter's success and failure callbacks
        // to the methods below.
        setMPresenter(new ProductDetailPresenter(this));
        getMPresenter().attachView(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void setListener() {
        ViewTreeObserver vto = rlTitleView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs only once. Heights are only valid after the first layout pass, and reading
                // them earlier would give 0.
                rlTitleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = rlTitleView.getHeight() - 100;
                homeScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View scrollView, int x, int y, int oldx, int oldy) {
                        // At the top the colour has alpha 0, so the bar is fully transparent
                        // whatever its RGB values.
                        if (y <= 0) { //设置标题的背景颜色
                            homeStatusbar.setBackgroundColor(Color.argb(0, 251, 0, 0));
                        } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                            // Alpha grows linearly with scroll. With imageHeight 400 and y 100,
                            // scale is 0.25 and alpha 63.75, which is cast to 63.
                            float scale = (float) y / imageHeight;
                            float alpha = (255 * scale);
                            homeStatusbar.setBackgroundColor(Color.argb((int) alpha, 251, 41, 0));
                        } else {    //滑动到banner下面设置普通颜色
                            homeStatusbar.setBackgroundColor(Color.argb(255, 251, 41, 0));
                        }
                    }
                });
            }
        });
        proBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens a full-screen preview of all images, starting at the tapped one, with a
                // numeric page indicator and dragging turned off.
                GPreviewBuilder.from(getMContext())
                        .setData(urlImages)
                        .setCurrentIndex(position)
                        .setDrag(false, 0.6f)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();

            }
        });
    }

    @Override
    protected void initData() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("productId", getIntent().getStringExtra("productId"));
        getMPresenter().getProductDetail(paramsMap);
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        MyJZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onProductDetailSuccess(ProductDetailBean productDetailBean) {
        productBean = productDetailBean.getProductModel();
        tvPrice.setText("￥" + productDetailBean.getProductModel().getSalePrice());
        tvProTitle.setText(productDetailBean.getProductModel().getProductName());
        // Both lists are cleared so that a repeated response replaces the images instead of
        // appending to them.
        bannerImages.clear();
        urlImages.clear();
        // The banner is set up only when there are images. If the list is null or empty, it keeps
        // whatever state it had.
        if (productDetailBean.getProductModel().getImgList() != null && productDetailBean.getProductModel().getImgList().size() > 0) {
            for (int i = 0; i < productDetailBean.getProductModel().getImgList().size(); i++) {
                bannerImages.add(productDetailBean.getProductModel().getImgList().get(i).getImg_thumb());
                ImgViewInfo imgViewInfo = new ImgViewInfo(productDetailBean.getProductModel().getImgList().get(i).getImg_thumb());
                Rect rect = new Rect();
                // Every preview entry gets the same fixed bounds. They are not measured from the
                // banner on screen.
                rect.set(100, 300, 200, 500);
                imgViewInfo.setBounds(rect);
                urlImages.add(imgViewInfo);
            }
            proBanner.setImageLoader(new GlideImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    super.displayImage(context, path, imageView);
                    // The image is first drawn by the parent loader, then loaded through
                    // GlideUtils with the default image as placeholder.
                    GlideUtils.load(getMContext(), (String) path, imageView, R.mipmap.img_default);
                }
            });
            proBanner.setImages(bannerImages);
            proBanner.start();
        }
        // Sets the picture-mode button styles by default, the same pairing the tv_btn_pic click
        // uses. The no-video branch repeats them.
        tvBtnVideo.setBackgroundResource(R.drawable.bg_btn_pic);
        tvBtnPic.setBackgroundResource(R.drawable.bg_btn_video);
        // Without a video URL, the video frame and the picture/video toggle are hidden. Otherwise
        // both are shown, with the product image as the player thumbnail.
        if (TextUtils.isEmpty(productDetailBean.getProductModel().getVideo_url())) {
            proVideo.setVisibility(View.GONE);
            llProBtn.setVisibility(View.GONE);
            tvBtnVideo.setBackgroundResource(R.drawable.bg_btn_pic);
            tvBtnPic.setBackgroundResource(R.drawable.bg_btn_video);
        } else {
            tvBtnVideo.setBackgroundResource(R.drawable.bg_btn_video);
            tvBtnPic.setBackgroundResource(R.drawable.bg_btn_pic);
            proVideo.setVisibility(View.VISIBLE);
            llProBtn.setVisibility(View.VISIBLE);
            GlideUtils.load(getMContext(), productDetailBean.getProductModel().getImg_url(), videoPlayer.thumbImageView, R.mipmap.img_default);
            videoPlayer.setUp(productDetailBean.getProductModel().getVideo_url(), "", 1);
        }
        // The description is an HTML string, loaded with no base URL.
        wvContent.loadDataWithBaseURL(null, productDetailBean.getProductModel().getProductHtml(), "text/html", "utf-8", null);

    }

    @Override
    public void onProductAddCarSuccess(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1000 for request 1000 is handled. data is read without a null check, so that
        // result must come with an Intent.
        if (requestCode == 1000 && resultCode == 1000) {
            AddressListBean.ListBean addressBean = (AddressListBean.ListBean) data.getSerializableExtra("addressBean");
            if (addressBean != null) {
                addressId = addressBean.getId();
                // The address parts are joined with no separators.
                tvAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getCountryName() + addressBean.getAddress());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_btn_pic, R.id.tv_btn_video, R.id.tv_guige, R.id.tv_buy, R.id.tv_address, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn_pic:
                // Switching to pictures shows the banner, hides the video frame and releases the
                // player.
                tvBtnVideo.setBackgroundResource(R.drawable.bg_btn_pic);
                tvBtnPic.setBackgroundResource(R.drawable.bg_btn_video);
                proBanner.setVisibility(View.VISIBLE);
                proVideo.setVisibility(View.GONE);
                videoPlayer.release();
                break;
            case R.id.tv_btn_video:
                tvBtnVideo.setBackgroundResource(R.drawable.bg_btn_video);
                tvBtnPic.setBackgroundResource(R.drawable.bg_btn_pic);
                proBanner.setVisibility(View.GONE);
                proVideo.setVisibility(View.VISIBLE);
                // Switching to video hides the banner and starts playback immediately.
                videoPlayer.startVideo();
                break;
            // Spec and add-to-cart both open the popup in mode 1; buy opens it in mode 0.
            case R.id.tv_guige:
            case R.id.tv_add:
                goShowGuige(1);
                break;
            case R.id.tv_buy:
                goShowGuige(0);
                break;
            case R.id.tv_address:
                Intent intent = new Intent(getMContext(), AddressActivity.class);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * shopType only takes effect when the popup is created. While a popup is cached, the type it
     * was built with stays, but the listener is replaced on every call.
     */
    private void goShowGuige(int shopType) {
        if (proSkuPopWindow == null) {
            proSkuPopWindow = new ProSkuPopWindow(getMContext(), shopType, productBean);
        }
        proSkuPopWindow.update();
        proSkuPopWindow.setonSwipeListener(new ProSkuPopWindow.onPopWindBtnClickListener() {
            @Override
            public void onAddShopCar(String ids, String count) {
                // The user counts as logged in only when the stored isLogin value is exactly "1".
                // Otherwise a login dialog is shown and nothing is sent.
                if (!PreUtils.getString("isLogin", "").equals("1")) {
                    LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                    loginDialogFragment.show(getSupportFragmentManager(), "LOGIN");
                } else {
                    getAddShopCar(ids, count);
                }
            }

            @Override
            public void onGoBuy(String ids, String count) {
                if (!PreUtils.getString("isLogin", "").equals("1")) {
                    LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                    loginDialogFragment.show(getSupportFragmentManager(), "LOGIN");
                } else {
                    // The product id, chosen spec ids and count go to order submission as one JSON
                    // string under idList, with mark "purchase".
                    ProductBuyBean productBuyBean = new ProductBuyBean();
                    productBuyBean.setProductId(getIntent().getStringExtra("productId"));
                    productBuyBean.setGood_spec_id(ids);
                    productBuyBean.setCount(count);
                    Intent intent = new Intent(getMContext(), OrderSubmitActivity.class);
                    intent.putExtra("mark", "purchase");
                    intent.putExtra("idList", GsonUtil.gsonString(productBuyBean));
                    startActivity(intent);
                }
            }

            @Override
            public void onPopDismiss() {
                // Clearing the cached popup and the shared Constants.Attr_value_items means the
                // next open starts with no spec selected.
                proSkuPopWindow = null;
                Constants.Attr_value_items = "";
            }
        });
    }

    /**
     * Sends the add-to-cart request with an empty isSign. The presenter answers through
     * onProductAddCarSuccess or onFail, and both show the message as a toast.
     */
    public void getAddShopCar(String ids, String count) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("productId", getIntent().getStringExtra("productId"));
        paramsMap.add("count", count);
        paramsMap.add("isSign", "");
        paramsMap.add("good_spec_id", ids);
        getMPresenter().getProductAddCar(paramsMap);
    }
}
