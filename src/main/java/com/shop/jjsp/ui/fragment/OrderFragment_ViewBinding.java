/*
 * Connects OrderFragment's view fields to the views in its layout by id, and routes taps on four
 * of them to the fragment's onViewClicked. The constructor fills the fields and installs
 * debouncing click listeners, keeping each clicked view in a field of its own. unbind clears every
 * fragment field, removes those listeners and drops the fragment reference, and it can run only
 * once.
 */
package com.shop.jjsp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.jjsp.R;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, which makes a second unbind throw.
   */
  private OrderFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View shopcarTitleRightView;
  private View shopcarCbLlView;
  private View shopcarBuyDeleteView;
  private View tvEmptyBtnView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.shopcarTitle = Utils.findRequiredViewAsType(source, R.id.shopcar_title, "field 'shopcarTitle'", TextView.class);
    // A view that also takes clicks is found once as a plain View, cast into its field and given a
    // listener; the local variable is reused for each such view.
    view = Utils.findRequiredView(source, R.id.shopcar_title_right, "field 'shopcarTitleRight' and method 'onViewClicked'");
    target.shopcarTitleRight = Utils.castView(view, R.id.shopcar_title_right, "field 'shopcarTitleRight'", TextView.class);
    shopcarTitleRightView = view;
    // DebouncingOnClickListener filters rapid repeat taps. Every tap target shares onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.shopcarCbIv = Utils.findRequiredViewAsType(source, R.id.shopcar_cb_iv, "field 'shopcarCbIv'", ImageView.class);
    target.shopcarCbText = Utils.findRequiredViewAsType(source, R.id.shopcar_cb_text, "field 'shopcarCbText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopcar_cb_ll, "field 'shopcarCbLl' and method 'onViewClicked'");
    target.shopcarCbLl = Utils.castView(view, R.id.shopcar_cb_ll, "field 'shopcarCbLl'", LinearLayout.class);
    shopcarCbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcarMoneyCount = Utils.findRequiredViewAsType(source, R.id.shopcar_money_count, "field 'shopcarMoneyCount'", TextView.class);
    target.shopcarDesc = Utils.findRequiredViewAsType(source, R.id.shopcar_desc, "field 'shopcarDesc'", TextView.class);
    target.shopcarMoney = Utils.findRequiredViewAsType(source, R.id.shopcar_money, "field 'shopcarMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcar_buy_delete, "field 'shopcarBuyDelete' and method 'onViewClicked'");
    target.shopcarBuyDelete = Utils.castView(view, R.id.shopcar_buy_delete, "field 'shopcarBuyDelete'", TextView.class);
    shopcarBuyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopConfirmLl = Utils.findRequiredViewAsType(source, R.id.shop_confirm_ll, "field 'shopConfirmLl'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_empty_btn, "field 'tvEmptyBtn' and method 'onViewClicked'");
    target.tvEmptyBtn = Utils.castView(view, R.id.tv_empty_btn, "field 'tvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderEmpy = Utils.findRequiredViewAsType(source, R.id.ll_order_empy, "field 'llOrderEmpy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is already null.
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on.
    target.shopcarTitle = null;
    target.shopcarTitleRight = null;
    target.recy = null;
    target.flContent = null;
    target.smartRefreshLayout = null;
    target.shopcarCbIv = null;
    target.shopcarCbText = null;
    target.shopcarCbLl = null;
    target.shopcarMoneyCount = null;
    target.shopcarDesc = null;
    target.shopcarMoney = null;
    target.shopcarBuyDelete = null;
    target.shopConfirmLl = null;
    target.llOrder = null;
    target.tvEmptyBtn = null;
    target.llOrderEmpy = null;

    // Removing each listener drops that view's reference to the fragment.
    shopcarTitleRightView.setOnClickListener(null);
    shopcarTitleRightView = null;
    shopcarCbLlView.setOnClickListener(null);
    shopcarCbLlView = null;
    shopcarBuyDeleteView.setOnClickListener(null);
    shopcarBuyDeleteView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
  }
}
