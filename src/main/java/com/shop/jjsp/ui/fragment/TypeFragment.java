/*
 * Lets the user browse product categories. A left list holds the top-level categories. A right
 * list holds the subcategory groups and a banner for whichever top category is checked. initView
 * connects the presenter and both adapters, and initData requests the top level.
 * onProductTypeSuccess checks the first entry and requests its second level. A tap on the left
 * list checks another entry and requests again, and onProductTypeSecondSuccess replaces the right
 * side and banner. Banner taps open a screen chosen by ad type. Right-list taps open a product
 * list, and the scan and search controls open their own screens.
 */
package com.shop.jjsp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.activity.CaptureActivity;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.bean.ProductAllTypeBean;
import com.shop.jjsp.bean.ProductTypeBean;
import com.shop.jjsp.mvp.contract.ProductTypeContract;
import com.shop.jjsp.mvp.presenter.ProductTypePresenter;
import com.shop.jjsp.ui.activity.ProductDetailActivity;
import com.shop.jjsp.ui.activity.ProductListActivity;
import com.shop.jjsp.ui.activity.ResContentDetailActivity;
import com.shop.jjsp.ui.activity.SearchActivity;
import com.shop.jjsp.ui.adapter.ProductTypeLeftAdapter;
import com.shop.jjsp.ui.adapter.ProductTypeRightAdapter;
import com.shop.jjsp.utils.GlideImageLoader;
import com.shop.jjsp.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class TypeFragment extends BaseFragment<ProductTypePresenter> implements ProductTypeContract.View {

    @BindView(R.id.type_recy)
    RecyclerView typeRecy;
    @BindView(R.id.type_child_recy)
    RecyclerView typeChildRecy;
    @BindView(R.id.iv_saoma)
    ImageView iv_saoma;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.type_search)
    LinearLayout typeSearch;

    Unbinder unbinder;

    private ProductTypeLeftAdapter mAdapter;
    private ProductTypeRightAdapter rightAdapter;
    /**
     * Top-level categories with a checked flag; a left-list tap sets the flag on exactly the
     * tapped row.
     */
    private List<ProductAllTypeBean.ListBean> mList = new ArrayList<>();
    /**
     * Subcategory groups; each group holds its own items in getNextList.
     */
    private List<ProductTypeBean.ListBean> mRList = new ArrayList<>();

    private List<ProductTypeBean.AdListBean> bannerList = new ArrayList<>();
    /**
     * Kept parallel to bannerList: image i belongs to ad i, so a banner click position indexes
     * bannerList directly.
     */
    private List<String> bannerImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initData() {
        ParamsMap paramsMap = new ParamsMap();
        mPresenter.getProductTypeData(paramsMap);
    }

    @Override
    protected void initView() {
        mPresenter = new ProductTypePresenter(getActivity());
        mPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        typeRecy.setLayoutManager(linearLayoutManager);
        mAdapter = new ProductTypeLeftAdapter(getActivity(), R.layout.item_pro_type_left, mList);
        typeRecy.setAdapter(mAdapter);


        // The subcategory list does not scroll vertically on its own.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁止滑动
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        typeChildRecy.setLayoutManager(manager);
        rightAdapter = new ProductTypeRightAdapter(getActivity(), R.layout.item_pro_type, mRList);
        typeChildRecy.setAdapter(rightAdapter);

    }

    @Override
    protected void setListener() {
        typeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The search screen receives searchType 1 from this entry point.
                intent.putExtra("searchType", 1);
                startActivity(intent);
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The ad type picks the target: "1" opens a product detail with link_url as
                // productId, "2" and "3" open the content detail with link_url as "url", and any
                // other type opens link_url with a VIEW intent. An empty link_url leaves intent
                // null, so nothing opens.
                String type = bannerList.get(position).getType();
                String link_url = bannerList.get(position).getLink_url();
                Intent intent = null;

                switch (type) {
                    case "1":
                        if (!TextUtils.isEmpty(link_url)) {
                            intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("productId", link_url);
                        }

                        break;
                    case "2":
                    case "3":
                        if (!TextUtils.isEmpty(link_url)) {
                            intent = new Intent(getActivity(), ResContentDetailActivity.class);
                            intent.putExtra("url", link_url);
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(link_url)) {
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(link_url);
                            intent.setData(content_url);
                        }
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every other row is unchecked so only the tapped one stays checked; checkId
                // remains "" if no row matches position.
                String checkId = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(i).setChecked(true);
                        checkId = mList.get(i).getId();
                    } else {
                        mList.get(i).setChecked(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.add("parent_id", checkId);
                // The reply to this request goes to onProductTypeSecondSuccess, which replaces the
                // right side and banner with the tapped category's data.
                mPresenter.getProductTypeSecondData(paramsMap);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        rightAdapter.setonSwipeListener(new ProductTypeRightAdapter.onSwipeListener() {
            @Override
            public void onProTypeItemClick(int position, int pos) {

                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                // position picks the group in mRList and pos picks the item inside that group's
                // getNextList.
                intent.putExtra("categoryId", mRList.get(position).getNextList().get(pos).getId());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onProductTypeSuccess(ProductAllTypeBean productTypeBeans) {

        // New rows are appended after any already held.
        mList.addAll(productTypeBeans.getList());
        if (!mList.isEmpty()) {
            // The first category is checked by default, and its second level is requested so the
            // right side fills without a tap.
            mList.get(0).setChecked(true);


            ParamsMap paramsMap = new ParamsMap();
            paramsMap.add("parent_id", mList.get(0).getId());
            mPresenter.getProductTypeSecondData(paramsMap);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProductTypeSecondSuccess(ProductTypeBean productTypeBean) {

        // All three lists are cleared first so a new selection replaces the old one; a null
        // response leaves the right list empty and hides the banner.
        mRList.clear();
        bannerImages.clear();
        bannerList.clear();

        if (productTypeBean != null) {
            if (productTypeBean.getList() != null) {
                mRList.addAll(productTypeBean.getList());
            }
            // The banner is shown only when the response carries at least one ad.
            if (productTypeBean.getAdList() != null && productTypeBean.getAdList().size() > 0) {
                banner.setVisibility(View.VISIBLE);
                bannerList.addAll(productTypeBean.getAdList());
                for (int i = 0; i < bannerList.size(); i++) {
                    bannerImages.add(bannerList.get(i).getImg_url());
                }

                // The loader is set again on every response; each image loads through GlideUtils
                // with img_default as the fallback image.
                banner.setImageLoader(new GlideImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        super.displayImage(context, path, imageView);
                        GlideUtils.load(getActivity(), (String) path, imageView, R.mipmap.img_default);
                    }
                });
                banner.setImages(bannerImages);
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
            }
        } else {
            banner.setVisibility(View.GONE);
        }

        rightAdapter.notifyDataSetChanged();
    }

    /**
     * iv_saoma opens the scan screen and type_search opens search without a searchType extra; any
     * other id leaves intent null and nothing starts.
     */
    @OnClick({R.id.iv_saoma, R.id.type_search})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {

            case R.id.iv_saoma:
                intent = new Intent(getActivity(), CaptureActivity.class);
                break;
            case R.id.type_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
