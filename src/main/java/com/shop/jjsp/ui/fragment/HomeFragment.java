/*
 * Builds the shop home screen. It asks an IndexPresenter for banner entries, three featured
 * products and a paged product list, and fills a banner, three fixed tiles and a two-column grid
 * as the results come back through the IndexContract.View callbacks. Each result fills only its
 * own part of the screen, so the three requests need no order among themselves. initView has to
 * run before initData and setListener, since it creates the presenter and the adapter those
 * methods use. The page counter jindex is shared by initProduct, the refresh, retry and load-more
 * listeners and onProductDataSuccess, which uses it to decide whether to replace or append rows.
 */
package com.shop.jjsp.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.google.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.BannerBean;
import com.shop.jjsp.bean.HotProductBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.mvp.contract.IndexContract;
import com.shop.jjsp.mvp.presenter.IndexPresenter;
import com.shop.jjsp.ui.activity.AddressHomeActivity;
import com.shop.jjsp.ui.activity.JiajuquanActivity;
import com.shop.jjsp.ui.activity.LiveOnLineActivity;
import com.shop.jjsp.ui.activity.ProductDetailActivity;
import com.shop.jjsp.ui.activity.ResContentDetailActivity;
import com.shop.jjsp.ui.activity.SalesActivity;
import com.shop.jjsp.ui.activity.SearchActivity;
import com.shop.jjsp.ui.activity.StudyShardActivity;
import com.shop.jjsp.ui.adapter.ProductListAdapter;
import com.shop.jjsp.utils.GlideImageLoader;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.view.ObservableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<IndexPresenter> implements IndexContract.View {
    @BindView(R.id.home_saoma)
    LinearLayout homeSaoma;
    @BindView(R.id.home_search)
    LinearLayout homeSearch;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.home_zhibo)
    LinearLayout homeZhibo;
    @BindView(R.id.home_huodong)
    LinearLayout homeHuodong;
    @BindView(R.id.home_jiaju)
    LinearLayout homeJiaju;
    @BindView(R.id.home_xuexi)
    LinearLayout homeXuexi;
    @BindView(R.id.huodong_title_1)
    TextView huodongTitle1;
    @BindView(R.id.huodong_desc_1)
    TextView huodongDesc1;
    @BindView(R.id.huodong_img_1)
    ImageView huodongImg1;
    @BindView(R.id.huodong_price_1)
    TextView huodongPrice1;
    @BindView(R.id.ll_hongdong_1)
    LinearLayout llHongdong1;
    @BindView(R.id.huodong_title_2)
    TextView huodongTitle2;
    @BindView(R.id.huodong_desc_2)
    TextView huodongDesc2;
    @BindView(R.id.huodong_price_2)
    TextView huodongPrice2;
    @BindView(R.id.huodong_img_2)
    ImageView huodongImg2;
    @BindView(R.id.ll_huodong_2)
    LinearLayout llHuodong2;
    @BindView(R.id.huodong_title_3)
    TextView huodongTitle3;
    @BindView(R.id.huodong_desc_3)
    TextView huodongDesc3;
    @BindView(R.id.huodong_price_3)
    TextView huodongPrice3;
    @BindView(R.id.huodong_img_3)
    ImageView huodongImg3;
    @BindView(R.id.ll_huodong_3)
    LinearLayout llHuodong3;
    @BindView(R.id.home_product)
    RecyclerView homeProduct;
    @BindView(R.id.home_scrollview)
    ObservableScrollView homeScrollview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Number of the last product page requested; 0 means none yet. initProduct raises it before
     * each request and onProductDataFail lowers it again, so after the first load it is 1 and the
     * next load-more asks for page 2.
     */
    private int jindex = 0;

    /**
     * Product ids behind the three featured tiles, set by onHotProductDataSuccess. They stay null
     * until a response with at least three items arrives, and until then a tap on the tile does
     * nothing.
     */
    private String hotProductId_1, hotProductId_2, hotProductId_3;
    /**
     * bannerList and bannerImages are kept index-aligned: entry i of bannerImages is the image of
     * entry i of bannerList. A banner click reports a page position, and that position indexes
     * bannerList directly.
     */
    private List<BannerBean.ListBean> bannerList = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();

    private ProductListAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so rows change by editing it in place and
     * then calling notifyDataSetChanged.
     */
    private List<ProductListBean.ListBean> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        initBanner();
        initHotProduct();
        initProduct();
    }

    //正常数据商品
    private void initProduct() {
        // The counter is raised before the request, so the request carries the new value. From 0
        // (first load or after a reset) this asks for page 1, which onProductDataSuccess treats as
        // a fresh list.
        jindex++;
        ParamsMap paramsMap = new ParamsMap(10);
        paramsMap.add("isHot", "1");
        paramsMap.setPage(jindex);
        mPresenter.getProductData(paramsMap);
    }

    //特价商品
    private void initHotProduct() {
        ParamsMap paramsMap = new ParamsMap();
        mPresenter.getHotProductData(paramsMap);
    }

    //初始化banner
    private void initBanner() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("mark", "home");
        mPresenter.getBannerData(paramsMap);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, not once. A change to Constants.MY_ADDRESS made while another
        // screen was in front then shows when this one returns.
        homeAddress.setText(Constants.MY_ADDRESS);
    }

    @Override
    protected void initView() {
        mPresenter = new IndexPresenter(getActivity());
        // Attaching the view lets the presenter deliver its results to the callbacks below.
        mPresenter.attachView(this);

        //产品列表
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is switched off on the grid itself, so vertical drags over it
                // are not consumed by the grid.
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        homeProduct.setLayoutManager(manager);
        mAdapter = new ProductListAdapter(getActivity(), R.layout.item_product, mList);
        homeProduct.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry and pull-to-refresh both reset jindex to 0 before initData. initProduct
                // then asks for page 1 again, and the success callback replaces the rows instead
                // of appending them.
                jindex = 0;
                initData();
            }
        });

        //刷新加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                jindex = 0;
                initData();
                // finishRefresh is called right after the requests are sent, not from the
                // callbacks, so the refresh indicator closes without waiting for the data.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more fetches only the next product page and leaves the banner and tiles as
                // they are. Example: after pages 1 and 2, jindex is 2, and this call asks for page
                // 3. As with refresh, the indicator is closed at once.
                initProduct();
                smartRefreshLayout.finishLoadmore();
            }
        });


        //banner点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String type = bannerList.get(position).getType();
                String linkUrl = bannerList.get(position).getLink_url();
                Intent intent = null;
                // Banner types: "1" opens a product by id, "2" and "3" open the in-app web page,
                // and any other value hands linkUrl to the system as a VIEW intent. In every
                // branch, an empty link means the tap does nothing, and so does a link no app opens.
                switch (type) {
                    case "1":
                        //连接到新的app商品环节
                        if (!TextUtils.isEmpty(linkUrl)) {
                            intent = new Intent(getActivity(), ProductDetailActivity.class);
                            // For type 1 the link field carries a product id, not a URL. It is
                            // passed as the same productId extra that grid and tile taps use.
                            intent.putExtra("productId", linkUrl);
                        }
                        break;
                    case "2":
                        //Web链接 原生APP路径

                        if (!TextUtils.isEmpty(linkUrl)) {
                            intent = new Intent(getActivity(), ResContentDetailActivity.class);
                            intent.putExtra("url", linkUrl);
                        }
                        break;
                    case "3":
                        //Web链接 第三方app路径
                        if (!TextUtils.isEmpty(linkUrl)) {
                            intent = new Intent(getActivity(), ResContentDetailActivity.class);
                            intent.putExtra("url", linkUrl);
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(linkUrl)) {
                            intent = new Intent();
                            // This is the value of Intent.ACTION_VIEW. With the parsed link as
                            // data, the system picks an app that can show it.
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(linkUrl);
                            intent.setData(content_url);
                        }
                        break;
                }
                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens the link: the tap does nothing.
                    }
                }
            }
        });
        //产品列表
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // Opens the detail page for the product stored in mList at the tapped position.
                intent.putExtra("productId", mList.get(position).getProductId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onProductDataFail() {
        // Steps back so the next load-more asks for the failed page again.
        jindex--;
    }

    @Override
    public void onProductDataSuccess(ProductListBean productListBean) {
        // Only page 1 replaces the rows; every later page is appended. Example: a refresh sets
        // jindex to 0, initProduct raises it to 1, and this response clears the old rows before
        // adding the new ones.
        if (jindex == 1)
            mList.clear();
        mList.addAll(productListBean.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerDataSuccess(BannerBean bannerBean) {
        // Both lists are cleared before the empty check. An empty or null response therefore
        // empties the banner too, so no page is left whose tap finds no entry in bannerList.
        bannerImages.clear();
        bannerList.clear();
        if (bannerBean.getList() != null && bannerBean.getList().size() > 0) {
            bannerList.addAll(bannerBean.getList());
            for (int i = 0; i < bannerList.size(); i++) {
                bannerImages.add(bannerList.get(i).getImg_url());
            }

            banner.setImageLoader(new GlideImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    super.displayImage(context, path, imageView);
                    // The cast holds because setImages below receives bannerImages, a list of
                    // String image URLs.
                    GlideUtils.load(getActivity(), (String) path, imageView, R.mipmap.img_default);
                }
            });
        }
        banner.setImages(bannerImages);
        banner.start();
    }

    @Override
    public void onHotProductDataSuccess(HotProductBean hotProductBean) {
        // size > 2 means at least three items, one per tile. With two or fewer items nothing is
        // updated, and the tiles and stored ids keep their previous values.
        if (hotProductBean != null && hotProductBean.getList().size() > 2) {
            List<HotProductBean.ListBean> hotProduct = hotProductBean.getList();
            hotProductId_1 = hotProduct.get(0).getProductId();
            hotProductId_2 = hotProduct.get(1).getProductId();
            hotProductId_3 = hotProduct.get(2).getProductId();
            huodongTitle1.setText(hotProduct.get(0).getProductName());
            huodongDesc1.setText(hotProduct.get(0).getServiceTag());
            // The price gets the ￥ prefix and is otherwise shown exactly as getSalePrice returns
            // it.
            huodongPrice1.setText("￥" + hotProduct.get(0).getSalePrice());
            GlideUtils.load(getActivity(), hotProduct.get(0).getImg_url(), huodongImg1);

            huodongTitle2.setText(hotProduct.get(1).getProductName());
            huodongDesc2.setText(hotProduct.get(1).getServiceTag());
            huodongPrice2.setText("￥" + hotProduct.get(1).getSalePrice());
            GlideUtils.load(getActivity(), hotProduct.get(1).getImg_url(), huodongImg2);

            huodongTitle3.setText(hotProduct.get(2).getProductName());
            huodongDesc3.setText(hotProduct.get(2).getServiceTag());
            huodongPrice3.setText("￥" + hotProduct.get(2).getSalePrice());
            GlideUtils.load(getActivity(), hotProduct.get(2).getImg_url(), huodongImg3);
        }
    }


    /**
     * Every view listed here is routed to this one method, which picks the activity to open by the
     * view id.
     */
    @OnClick({R.id.home_saoma, R.id.home_search, R.id.home_address, R.id.home_zhibo, R.id.home_huodong, R.id.home_jiaju, R.id.home_xuexi, R.id.ll_hongdong_1, R.id.ll_huodong_2, R.id.ll_huodong_3})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.home_saoma:
                intent = new Intent(getActivity(), CaptureActivity.class);
                break;
            case R.id.home_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                break;
            case R.id.home_address:
                intent = new Intent(getActivity(), AddressHomeActivity.class);
                break;
            case R.id.home_zhibo:
                intent = new Intent(getActivity(), LiveOnLineActivity.class);
                break;
            case R.id.home_huodong:
                intent = new Intent(getActivity(), SalesActivity.class);
                break;
            case R.id.home_jiaju:
                intent = new Intent(getActivity(), JiajuquanActivity.class);
                break;
            case R.id.home_xuexi:
                intent = new Intent(getActivity(), StudyShardActivity.class);
                break;
            case R.id.ll_hongdong_1:
                if (!TextUtils.isEmpty(hotProductId_1)) {
                    intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("productId", hotProductId_1);
                }
                break;
            case R.id.ll_huodong_2:
                if (!TextUtils.isEmpty(hotProductId_2)) {
                    intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("productId", hotProductId_2);
                }
                break;
            case R.id.ll_huodong_3:
                if (!TextUtils.isEmpty(hotProductId_3)) {
                    intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("productId", hotProductId_3);
                }
                break;
        }
        // intent stays null only for a featured tile whose product id is still empty, so such a
        // tap does nothing.
        if (intent != null)
            startActivity(intent);
    }


    //recycleview 间距
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels added on the left of each right-hand cell.
         */
        private int space;


        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Assumes two columns. Even layout positions (0, 2, 4…) are the left column and get no
            // offset; odd ones get space on their left. Example with space 10: position 3 gets
            // left 10 and position 4 gets 0. The other sides of outRect are not set here.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }

        }
    }


}
