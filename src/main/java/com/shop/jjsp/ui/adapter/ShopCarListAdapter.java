/*
 * Binds shopping-cart rows: product name, spec, count, unit price and line total, a select toggle
 * image, and minus and plus buttons. The adapter changes no data itself. Each tap is passed to the
 * listener with the row position, and the displayed values change only when the row is bound
 * again.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.ShopCarListBean;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopCarListAdapter extends CommonAdapter<ShopCarListBean.ListBean> {
    private onSwipeListener mOnSwipeListener;

    /**
     * Each callback receives the adapter position captured when the row was bound.
     */
    public interface onSwipeListener {
        void onProChecked(int pos);

        void onAdd(int pos);

        void onReduce(int pos);
    }

    public ShopCarListAdapter(Context context,
                              int layoutId,
                              List<ShopCarListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopCarListBean.ListBean dataBean, final int position) {
        holder.setText(R.id.shopcar_title, dataBean.getProductName());
        holder.setText(R.id.shopcar_guige, dataBean.getSpec_txt());
        holder.setText(R.id.shopcar_updata_count, dataBean.getCount());
        holder.setText(R.id.shopcar_price, dataBean.getSale_price());
        holder.setText(R.id.tv_count, "共" + dataBean.getCount() + "件");
        // Line total is unit price times count in yuan and fen, e.g. "12.5" and "3" give ￥37.50; a
        // non-numeric price or count throws NumberFormatException while binding.
        holder.setText(R.id.tv_price, "￥" + String.format("%.2f",
                Double.parseDouble(dataBean.getSale_price()) * Integer.parseInt(dataBean.getCount())));

        ImageView proImg = (ImageView) holder.getView(R.id.shopcar_img);
        GlideUtils.load(mContext, dataBean.getImg_url(), proImg, R.mipmap.img_default);

        ImageView viewImg = (ImageView) holder.getView(R.id.shop_car_iv);
        // The select icon mirrors isShopProSelect. Tapping it only reports onProChecked and leaves
        // the flag unchanged.
        if (dataBean.isShopProSelect()) {
            viewImg.setImageResource(R.mipmap.xuanzhong);
        } else {
            viewImg.setImageResource(R.mipmap.weixuanzhong);
        }
        final TextView viewCount = (TextView) holder.getView(R.id.shopcar_updata_count);

        final ImageView viewUpdata1 = (ImageView) holder.getView(R.id.shopcar_updata_1);
        ImageView viewUpdata2 = (ImageView) holder.getView(R.id.shopcar_updata_2);

        viewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onProChecked(position);
                }
            }
        });

        viewUpdata1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read back from the text set from getCount at bind time. A minus tap
                // reports onReduce only while that count is 2 or more, which keeps it at least 1;
                // a shown "1" does nothing.
                String countText = viewCount.getText().toString().trim();
                if (Integer.parseInt(countText) >= 2) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onReduce(position);
                    }
                }
            }
        });

        viewUpdata2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String countText = viewCount.getText().toString().trim();
                int currentCount = Integer.parseInt(countText);
                String stockNum = dataBean.getStockNum();
                // The upper bound is stockNum when it is non-empty, and 5 otherwise. With stockNum
                // "3" and a shown count of 3, the tap raises the stock toast instead of calling
                // onAdd. A non-numeric stockNum or count throws NumberFormatException.
                int maxCount = 5;
                if (!TextUtils.isEmpty(stockNum)) {
                    maxCount = Integer.parseInt(stockNum);
                }
                if (currentCount >= maxCount) {
                    ToastUtils.show(mContext, "已是最大库存！");
                } else {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onAdd(position);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops all three callbacks, since each click
     * checks for null first.
     */
    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
