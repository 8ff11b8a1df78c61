/*
 * Builds and immediately shows a bottom sheet where the user picks one value per specification
 * group, sees the matching SKU's price, stock and name, sets a quantity and confirms. Construction
 * inflates the layout, dims the activity, shows a separate PopupWindow created in init and wires
 * every button, so the listener passed to setonSwipeListener is read only when a button is tapped
 * or the sheet is dismissed. The current selection lives in the static Constants.Attr_value_items
 * string: it seeds the preselected tags, each tag tap rewrites it, and the confirm buttons hand it
 * to the listener. Quantity and stock are kept as text in two TextViews and parsed on each change.
 */
package com.shop.jjsp.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.ProductDetailBean;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the local popWindow created in init is displayed; this instance itself is never shown.
 */
public class ProSkuPopWindow extends PopupWindow {
    /**
     * Held as an Activity because darkenBackgroud changes this activity's window attributes.
     */
    private Activity mContext;
    private ProductDetailBean.ProductModelBean productBean;
    /**
     * Null until setonSwipeListener is called; every callback site checks for null, so a sheet
     * without a listener still closes normally.
     */
    private onPopWindBtnClickListener mOnSwipeListener;
    private LayoutInflater inflater;
    private int showType;//1：显示加入购物车和立即购买两个按钮

    /**
     * Showing the sheet happens here as a side effect; showType 1 picks the two-button bar, any
     * other value the single confirm button.
     */
    public ProSkuPopWindow(Activity context, int showType, ProductDetailBean.ProductModelBean productBean) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.showType = showType;
        this.productBean = productBean;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_layout_pro_guige, null);
        // Full width and content height; the true flag makes it focusable, as does the
        // setFocusable call below.
        final PopupWindow popWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setContentView(view);
        popWindow.setAnimationStyle(R.style.dialogSlideAnim);//设置动画
        //设置背景颜色变暗
        darkenBackgroud(0.4f);
        popWindow.setFocusable(true);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Every way of closing passes here, so after a confirm button calls onAddShopCar
                // or onGoBuy and then dismisses, onPopDismiss follows.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onPopDismiss();
                }
                darkenBackgroud(1f);

            }
        });

        ImageView popImg = (ImageView) view.findViewById(R.id.iv_img);
        TextView popPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView popCount = (TextView) view.findViewById(R.id.tv_count);
        TextView popDesc = (TextView) view.findViewById(R.id.tv_desc);
        LinearLayout popGuige = (LinearLayout) view.findViewById(R.id.pop_guige);

        ImageView btnDiss = (ImageView) view.findViewById(R.id.btn_diss);
        ImageView btnJian = (ImageView) view.findViewById(R.id.shopcar_updata_1);
        final TextView proCount = (TextView) view.findViewById(R.id.shopcar_updata_count);
        ImageView btnAdd = (ImageView) view.findViewById(R.id.shopcar_updata_2);
        TextView btnQueren = (TextView) view.findViewById(R.id.btn_11_queren);

        LinearLayout btnLL = (LinearLayout) view.findViewById(R.id.btn_ll);
        TextView btnAddCar = (TextView) view.findViewById(R.id.pop_detail_addcar);
        TextView btnBuy = (TextView) view.findViewById(R.id.pop_detail_buy);
        if (showType == 1) {
            btnQueren.setVisibility(View.GONE);
            btnLL.setVisibility(View.VISIBLE);
        } else {
            btnQueren.setVisibility(View.VISIBLE);
            btnLL.setVisibility(View.GONE);
        }

        // The quantity starts at 1 on each opening; the stock it is checked against is the text of
        // popCount, filled in below.
        proCount.setText("1");
        // This is the decrease button: it steps down while the count is above 1,
        // so it never goes below 1. Text that is not an integer makes parseInt throw.
        btnJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String textCount = proCount.getText().toString().trim();
                int i = Integer.parseInt(textCount);
                if (i > 1) {
                    i = i - 1;
                }
                proCount.setText("" + i);
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textCount = proCount.getText().toString().trim();
                String cunCount = popCount.getText().toString().trim();
                int i = Integer.parseInt(textCount);
                // Increments only while below the displayed stock; e.g. count 3 with stock text
                // "3" shows the toast and keeps 3. Stock text that is not an integer makes
                // parseInt throw.
                if (i < Integer.parseInt(cunCount) && i > 0) {
                    i = i + 1;
                } else {
                    ToastUtils.show(mContext, "库存不足");
                }
                proCount.setText("" + i);
            }
        });

        // The specification groups drive the tag rows; the SKU list maps full selection strings to
        // price, stock and name.
        final List<ProductDetailBean.ProductModelBean.GoodsSpecListBean> goodsSpecList = productBean.getGoods_specList();
        final List<ProductDetailBean.ProductModelBean.GoodssukListBean> goodsSukListBeans = productBean.getGoodssukList();
        if (goodsSukListBeans != null && goodsSukListBeans.size() > 0) {

            boolean found = false;
            for (int w = 0; w < goodsSukListBeans.size(); w++) {

                // The static selection can survive from an earlier opening, so a matching SKU is
                // shown directly; its stock text is what btnAdd later parses.
                if (Constants.Attr_value_items.equals(goodsSukListBeans.get(w).getAttr_value_items())) {
                    GlideUtils.load(mContext, productBean.getImg_url(), popImg, R.mipmap.img_default);
                    popPrice.setText("￥" + goodsSukListBeans.get(w).getSku_price());
                    popCount.setText(goodsSukListBeans.get(w).getStock_num());
                    popDesc.setText("已选择：" + goodsSukListBeans.get(w).getSku_name());
                    found = true;
                    break;
                }
            }
            //没有匹配的规格时默认选中第一个
            if (!found) {
                // Falls back to the first SKU and rewrites the shared selection, so the tag
                // preselection below follows that SKU.
                Constants.Attr_value_items = goodsSukListBeans.get(0).getAttr_value_items();
                GlideUtils.load(mContext, productBean.getImg_url(), popImg, R.mipmap.img_default);
                popPrice.setText("￥" + goodsSukListBeans.get(0).getSku_price());
                popCount.setText(goodsSukListBeans.get(0).getStock_num());
                popDesc.setText("已选择：" + goodsSukListBeans.get(0).getSku_name());
            }


        } 
        if (!goodsSpecList.isEmpty()) {
            popGuige.setVisibility(View.VISIBLE);
            // Cleared before rebuilding so each group row is added only once.
            popGuige.removeAllViews();
            for (int i = 0; i < goodsSpecList.size(); i++) {
                View lview = View.inflate(mContext, R.layout.item_pro_params_guige, null);
                TextView title = (TextView) lview.findViewById(R.id.pro_param_key);
                TagFlowLayout tagFlowLayout = (TagFlowLayout) lview.findViewById(R.id.pro_param_recy);
                title.setText(goodsSpecList.get(i).getSpec_name());
                List<ProductDetailBean.ProductModelBean.GoodsSpecListBean.ValueBean> optionsList_Orgin = new ArrayList<>();
                List<String> optionsList = new ArrayList<>();
                if (goodsSpecList.get(i).getValue() != null && goodsSpecList.get(i).getValue().size() > 0) {
                    List<ProductDetailBean.ProductModelBean.GoodsSpecListBean.ValueBean> options = goodsSpecList.get(i).getValue();
                    for (int y = 0; y < options.size(); y++) {
                        // The checked flags sit on the bean objects, which the tap handler reads
                        // to rebuild the selection; they are reset here and set again only from
                        // the selection string.
                        options.get(y).setChecked(false);
                        optionsList.add(options.get(y).getSpec_value_name());
                        optionsList_Orgin.add(options.get(y));
                    }

                }
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                // Tag views are inflated against tagFlowLayout for layout params but not attached;
                // the adapter gets display names only, while optionsList_Orgin keeps the beans at
                // the same positions.
                TagAdapter<String> tagAdapter = new TagAdapter<String>(optionsList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String valueBeans) {

                        TextView tv = (TextView) mInflater.inflate(R.layout.item_product_params_guige, tagFlowLayout, false);
                        tv.setText(valueBeans);
                        return tv;
                    }
                };
                //根据当前选中的规格（格式 规格id:规格值id;...）设置默认选中项
                String[] splitStr = Constants.Attr_value_items.split(";");
                for (int m = 0; m < splitStr.length; m++) {
                    // For "12:34;13:56" this yields the pairs 12/34 and 13/56; each pair is
                    // matched only by its value id against this group's options, so a group whose
                    // values include 34 or 56 gets that tag preselected.
                    String[] split = splitStr[m].split(":");
                    if (goodsSpecList.get(i).getValue() != null && goodsSpecList.get(i).getValue().size() > 0) {
                        List<ProductDetailBean.ProductModelBean.GoodsSpecListBean.ValueBean> options = goodsSpecList.get(i).getValue();
                        for (int n = 0; n < options.size(); n++) {

                            if (split[1].equals(options.get(n).getSpec_value_id())) {
                                goodsSpecList.get(i).getValue().get(n).setChecked(true);
                                tagAdapter.setSelectedList(n);
                                break;
                            }
                        }

                    }
                }
                // The preselection is placed on the adapter before setAdapter, which builds the
                // tag views from it.
                tagFlowLayout.setAdapter(tagAdapter);

                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Only this group's options change: the tapped tag becomes its single
                        // checked value, and other groups keep theirs.
                        for (int i = 0; i < optionsList_Orgin.size(); i++) {
                            if (i == position) {
                                optionsList_Orgin.get(i).setChecked(true);
                            } else {
                                optionsList_Orgin.get(i).setChecked(false);
                            }

                        }
                        Constants.Attr_value_items = "";
                        // Rebuilds the selection from every group's checked value in spec-list
                        // order; e.g. checked (1,10) and (2,20) give "1:10;2:20;", which the trim
                        // below turns into "1:10;2:20". A match further down needs the SKU strings
                        // to list their pairs in this same order.
                        for (int i = 0; i < goodsSpecList.size(); i++) {
                            if (goodsSpecList.get(i).getValue() != null && goodsSpecList.get(i).getValue().size() > 0) {
                                List<ProductDetailBean.ProductModelBean.GoodsSpecListBean.ValueBean> options = goodsSpecList.get(i).getValue();
                                for (int y = 0; y < options.size(); y++) {
                                    if (options.get(y).isChecked()) {
                                        Constants.Attr_value_items = Constants.Attr_value_items + options.get(y).getSpec_id() + ":" + options.get(y).getSpec_value_id() + ";";
                                    }
                                }

                            }
                        }
                        // Drops the trailing semicolon; with nothing checked the string stays
                        // empty.
                        if (Constants.Attr_value_items.length() > 0) {
                            Constants.Attr_value_items = Constants.Attr_value_items.substring(0, Constants.Attr_value_items.length() - 1);
                        }

                        // The preview only changes on an exact match; otherwise the previous SKU's
                        // price and stock stay shown while the selection string has already
                        // changed. A count above the matched SKU's stock comes down to it.
                        if (goodsSukListBeans != null && goodsSukListBeans.size() > 0) {
                            for (int w = 0; w < goodsSukListBeans.size(); w++) {
                                String attrValueItems = goodsSukListBeans.get(w).getAttr_value_items();
                                if (Constants.Attr_value_items.equals(attrValueItems)) {
                                    GlideUtils.load(mContext, productBean.getImg_url(), popImg, R.mipmap.img_default);
                                    popPrice.setText("￥" + goodsSukListBeans.get(w).getSku_price());
                                    popCount.setText(goodsSukListBeans.get(w).getStock_num());
                                    popDesc.setText("已选择：" + goodsSukListBeans.get(w).getSku_name());
                                    // Both the quantity text and the SKU's stock string must parse
                                    // as integers.
                                    proCount.setText("" + Math.min(Integer.parseInt(proCount.getText().toString().trim()),
                                            Integer.parseInt(goodsSukListBeans.get(w).getStock_num())));
                                    break;
                                }
                            }


                        }

                        return true;
                    }
                });

                popGuige.addView(lview);
            }
        } else {
            popGuige.setVisibility(View.GONE);
        }

        // Closing goes through the dismiss listener, which restores the dim and calls
        // onPopDismiss.
        btnDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        // Shown only when showType is not 1; selection and quantity are read at tap time, so the
        // latest tag choice is sent.
        btnQueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showType == 1) {
                    if (mOnSwipeListener != null) {
                        // The global selection and the quantity text go to the listener as they
                        // are; the quantity was kept within the chosen SKU's stock.
                        mOnSwipeListener.onAddShopCar(Constants.Attr_value_items, proCount.getText().toString().trim());//添加到购物车
                    }
                } else {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onGoBuy(Constants.Attr_value_items, proCount.getText().toString().trim());//立刻购买
                    }
                }
                popWindow.dismiss();
            }
        });
        // Belongs to the two-button bar used when showType is 1; add-to-cart and buy send the same
        // selection string and quantity text and differ only in the callback.
        btnAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onAddShopCar(Constants.Attr_value_items, proCount.getText().toString().trim());//添加到购物车
                }
                popWindow.dismiss();
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onGoBuy(Constants.Attr_value_items, proCount.getText().toString().trim());//立刻购买
                }
                popWindow.dismiss();
            }
        });

    }

    /**
     * Sets the activity window's alpha (0.4 to dim, 1 to restore) and adds FLAG_DIM_BEHIND before
     * applying the attributes again.
     */
    private void darkenBackgroud(Float bgcolor) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgcolor;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * productInfoIds receives the selection string in specId:valueId;... form, and count receives
     * the quantity as text.
     */
    public interface onPopWindBtnClickListener {

        /**
         * 加入购物车回调接口
         */
        void onAddShopCar(String productInfoIds, String count);

        /**
         * 立即购买回调接口
         */
        void onGoBuy(String productInfoIds, String count);

        /**
         * pop消失事件回调接口
         */
        void onPopDismiss();
    }

    /**
     * Safe to call after construction, since the handlers look up the listener only when they run.
     */
    public void setonSwipeListener(onPopWindBtnClickListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
