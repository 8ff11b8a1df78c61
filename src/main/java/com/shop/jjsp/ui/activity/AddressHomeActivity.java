/*
 * Lets the user pick an area from a list sorted by the pinyin first letter of each name, and
 * stores the choice in Constants.MY_ADDRESS. initData asks the presenter for the area list.
 * onAreaListSuccess fills, sorts and hands that list to both the adapter and the letter sidebar.
 * Sliding the sidebar scrolls to the first area under the chosen letter. While the list scrolls, a
 * listener keeps a sticky header's text and vertical offset matched to the rows beneath it, and
 * near the end it requests the list again. The other contract callbacks pass straight to the
 * interface defaults.
 */
package com.shop.jjsp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.AddressInfoBean;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.mvp.contract.AddressContract;
import com.shop.jjsp.mvp.presenter.AddressPresenter;
import com.shop.jjsp.ui.adapter.AreaSelectRecyclerViewAdapter;
import com.shop.jjsp.utils.city.Cn2Spell;
import com.shop.jjsp.utils.city.MyPinyinBannerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * Description:定位
 * </p>
 */

public class AddressHomeActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.now_address)
    TextView nowAddress;
    @BindView(R.id.hot_address)
    RecyclerView hotAddress;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_tv_sticky_header_view)
    TextView idTvStickyHeaderView;
    @BindView(R.id.id_mpbv)
    MyPinyinBannerView idMpbv;
    @BindView(R.id.text_showbox)
    TextView textShowbox;

    /**
     * This flag is set at the scroll end and is not reset anywhere in this class, so the
     * scroll-triggered load runs at most once per screen.
     */
    private boolean isLoadMore = false;
    private int jindex = 0;

    private AreaSelectRecyclerViewAdapter areaSelectRecyclerViewAdapter;
    List<AreaListBean.ListBeanXX> selectAreaBeanList = new ArrayList<>();

    private String TAG="address";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_home;
    }


    @Override
    protected void initView() {
        tvTitle.setText("地区");
        // The current area is read from the shared static field, which the item click below
        // overwrites.
        nowAddress.setText(Constants.MY_ADDRESS);
        setMPresenter(new AddressPresenter(this));
        getMPresenter().attachView(this);

        // The sidebar shows the touched letter in textShowbox and reports it through onSlided.
        idMpbv.setTextShowBox(textShowbox);
        idMpbv.setOnSlidedListener(new MyPinyinBannerView.OnSlidedListener() {
            @Override
            public void onSlided(String pinyinFirst) {

                dealListstayWhere(pinyinFirst);

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        idRv.setLayoutManager(linearLayoutManager);
        areaSelectRecyclerViewAdapter=new AreaSelectRecyclerViewAdapter(selectAreaBeanList);
        idRv.setAdapter(areaSelectRecyclerViewAdapter);
        areaSelectRecyclerViewAdapter.setOnItemClickListener(new AreaSelectRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The choice goes into the shared static field rather than an activity result, and
                // the screen closes.
                Constants.MY_ADDRESS=selectAreaBeanList.get(position).getName();
                finish();
            }
        });

        idRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                super.onScrolled(recyclerView, dx, dy);

                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loading triggers when the second-to-last row comes into view while scrolling
                // down. For example, with 30 items, last visible position 28 meets 28 >= 28.
                if((lastVisibleItem >= total -2) && (dy > 0)&&!isLoadMore){
                    //滑到倒数第二项时加载数据
                    isLoadMore=true;
                    initData();
                }

                //拿到显示的item
                View stickyInfoView   = recyclerView.findChildViewUnder(idTvStickyHeaderView.getMeasuredWidth() / 2, idTvStickyHeaderView.getMeasuredHeight()/2);

                if (null != stickyInfoView && stickyInfoView.getContentDescription() != null) {
                    idTvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }
                Log.d(TAG, "onScrolled: idTvStickyHeaderView.getMeasuredHeight()"+idTvStickyHeaderView.getMeasuredHeight() );
                // The row just below the header's bottom edge decides whether the next section
                // header pushes the sticky header up.
                View transInfoView = recyclerView.findChildViewUnder(idTvStickyHeaderView.getMeasuredWidth() / 2,idTvStickyHeaderView.getMeasuredHeight()+1);

                if (null != transInfoView && transInfoView.getTag() != null) {

                    // 1: 第一个吸顶头, 2: 吸顶头, 3: 普通item
                    int tag = (int) transInfoView.getTag();
                    //拿到Y轴坐标在顶部显示的
                    int dealtY =  transInfoView.getTop() - idTvStickyHeaderView.getMeasuredHeight();
                    Log.d(TAG, "onScrolled: dealtY:"+dealtY+",getTop:"+transInfoView.getTop() );

                    // Tag 2 with a positive top pushes the sticky header. Once that row reaches
                    // the top, the offset goes back to 0.
                    if (tag == 2) {
                        if (transInfoView.getTop() > 0) {
                            idTvStickyHeaderView.setTranslationY(dealtY);
                            Log.d(TAG, "onScrolled: dealtY:"+dealtY );
                        } else {
                            idTvStickyHeaderView.setTranslationY(0);
                            Log.d(TAG, "onScrolled: dealtY: setTranslationY(0)" );
                        }
                    } else if (tag == 3) {
                        //对于普通的view设Y的偏移量为0
                        idTvStickyHeaderView.setTranslationY(0);
                        Log.d(TAG, "onScrolled: NONE_STICKY_VIEW: setTranslationY(0)" );
                    }else if(tag == 1){
                        Log.d(TAG, "onScrolled: FIRST_STICKY_VIEW" );
                    }

                }



            }
        });


    }



    /**
     * Scans in sorted order, so the first match is the start of that letter's group. If no name
     * matches, nothing happens.
     */
    private void dealListstayWhere(String pinyinFirst) {
        for(int i = 0; i< selectAreaBeanList.size(); i++){
           String firstPinyin= Cn2Spell.getPinYinFirstLetter( selectAreaBeanList.get(i).getName());

            if(firstPinyin.equals(pinyinFirst)){
                idRv.smoothScrollToPosition(i);
                break;
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The request carries no parameters, so every call, including the scroll-end one, fetches
        // the same full list.
        ParamsMap paramsMap = new ParamsMap();
        getMPresenter().getAreaList(paramsMap);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }



    /**
     * Failures show nothing and leave the list as it is.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onAddressAddSuccess(String msg) {
        // These callbacks defer to the interface's default methods; only onAreaListSuccess is used
        // by this screen.
        AddressContract.View.super.onAddressAddSuccess(msg);
    }

    @Override
    public void onAddressDeleteSuccess(String string) {
        AddressContract.View.super.onAddressDeleteSuccess(string);
    }

    @Override
    public void onAddressInfoSuccess(AddressInfoBean addressInfoBean) {
        AddressContract.View.super.onAddressInfoSuccess(addressInfoBean);
    }

    @Override
    public void onAddressListSuccess(AddressListBean addressListBean) {
        AddressContract.View.super.onAddressListSuccess(addressListBean);
    }

    @Override
    public void onAddressUpdataSuccess(String s) {
        AddressContract.View.super.onAddressUpdataSuccess(s);
    }

    @Override
    public void onAreaListSuccess(AreaListBean areaListBeans) {
        // Results replace the list, so the repeated load at the scroll end adds no duplicates. A
        // null list from the server would throw here.
        selectAreaBeanList.clear();
        selectAreaBeanList.addAll(areaListBeans.getList());

        // Collections.sort is stable, so names that share a first letter keep the server's order.
        PinyinComparator pinyinComparator=new PinyinComparator();
        Collections.sort(selectAreaBeanList, pinyinComparator);
        // The sidebar gets the sorted list.
        idMpbv.setSelectAreaBeanList(selectAreaBeanList);
        areaSelectRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Compares only the first pinyin letter of each name, so any two names with the same letter
     * compare as equal.
     */
    public class PinyinComparator implements Comparator<AreaListBean.ListBeanXX> {

        @Override
        public int compare(AreaListBean.ListBeanXX o1, AreaListBean.ListBeanXX o2) {
            //按名称的拼音首字母排序
            return Cn2Spell.getPinYinFirstLetter(o1.getName()).compareTo(Cn2Spell.getPinYinFirstLetter(o2.getName()));
        }
    }

}
