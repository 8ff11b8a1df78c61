/*
 * Connects AddressHomeActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the back button to onViewClicked. The constructor binds everything, and unbind
 * clears the fields and the click listener so the views stop referring to the activity.
 */
package com.shop.jjsp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.jjsp.R;
import com.shop.jjsp.utils.city.MyPinyinBannerView;

public class AddressHomeActivity_ViewBinding implements Unbinder {
  private AddressHomeActivity target;

  private View ivBackView;

  @UiThread
  public AddressHomeActivity_ViewBinding(AddressHomeActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressHomeActivity_ViewBinding(final AddressHomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws, with the description string naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    // The view is kept so that unbind can detach its listener.
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap cannot call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.nowAddress = Utils.findRequiredViewAsType(source, R.id.now_address, "field 'nowAddress'", TextView.class);
    target.hotAddress = Utils.findRequiredViewAsType(source, R.id.hot_address, "field 'hotAddress'", RecyclerView.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idTvStickyHeaderView = Utils.findRequiredViewAsType(source, R.id.id_tv_sticky_header_view, "field 'idTvStickyHeaderView'", TextView.class);
    target.idMpbv = Utils.findRequiredViewAsType(source, R.id.id_mpbv, "field 'idMpbv'", MyPinyinBannerView.class);
    target.textShowbox = Utils.findRequiredViewAsType(source, R.id.text_showbox, "field 'textShowbox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressHomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.nowAddress = null;
    target.hotAddress = null;
    target.idRv = null;
    target.idTvStickyHeaderView = null;
    target.idMpbv = null;
    target.textShowbox = null;

    // Removing the listener drops the last reference this view holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
