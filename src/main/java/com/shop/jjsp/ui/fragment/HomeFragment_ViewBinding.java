/*
 * Connects HomeFragment to its layout. The constructor looks up each view by id under the given
 * root view and stores it in the matching fragment field. For the ten clickable views it also sets
 * a listener that forwards the click to onViewClicked. Lookups use findRequiredView or
 * findRequiredViewAsType, which throw if a view is missing or of the wrong type, so construction
 * fails instead of leaving a null field. unbind reverses all of this and may run only once per
 * instance.
 */
package com.shop.jjsp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.jjsp.R;
import com.shop.jjsp.view.ObservableScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each of these fields keeps one clickable view, so unbind can remove its listener after the
   * fragment's own fields are cleared.
   */
  private View view2131230900;

  private View view2131230902;

  private View view2131230896;

  private View view2131230905;

  private View view2131230897;

  private View view2131230898;

  private View view2131230904;

  private View view2131230989;

  private View view2131230990;

  private View view2131230991;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the fragment field, kept in
    // its own field and given a click listener.
    View view;
    // The description string is used only in the error message thrown when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.home_saoma, "field 'homeSaoma' and method 'onViewClicked'");
    target.homeSaoma = Utils.castView(view, R.id.home_saoma, "field 'homeSaoma'", LinearLayout.class);
    view2131230900 = view;
    // The clicked view is passed on, so onViewClicked can tell the views apart by id.
    // DebouncingOnClickListener also ignores a rapid second click that arrives before the first
    // has been handled, so a double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", LinearLayout.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_address, "field 'homeAddress' and method 'onViewClicked'");
    target.homeAddress = Utils.castView(view, R.id.home_address, "field 'homeAddress'", TextView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which finds and casts in one step.
    // No extra reference is kept for them, since there is no listener to remove later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.home_zhibo, "field 'homeZhibo' and method 'onViewClicked'");
    target.homeZhibo = Utils.castView(view, R.id.home_zhibo, "field 'homeZhibo'", LinearLayout.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_huodong, "field 'homeHuodong' and method 'onViewClicked'");
    target.homeHuodong = Utils.castView(view, R.id.home_huodong, "field 'homeHuodong'", LinearLayout.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jiaju, "field 'homeJiaju' and method 'onViewClicked'");
    target.homeJiaju = Utils.castView(view, R.id.home_jiaju, "field 'homeJiaju'", LinearLayout.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_xuexi, "field 'homeXuexi' and method 'onViewClicked'");
    target.homeXuexi = Utils.castView(view, R.id.home_xuexi, "field 'homeXuexi'", LinearLayout.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.huodongTitle1 = Utils.findRequiredViewAsType(source, R.id.huodong_title_1, "field 'huodongTitle1'", TextView.class);
    target.huodongDesc1 = Utils.findRequiredViewAsType(source, R.id.huodong_desc_1, "field 'huodongDesc1'", TextView.class);
    target.huodongImg1 = Utils.findRequiredViewAsType(source, R.id.huodong_img_1, "field 'huodongImg1'", ImageView.class);
    target.huodongPrice1 = Utils.findRequiredViewAsType(source, R.id.huodong_price_1, "field 'huodongPrice1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hongdong_1, "field 'llHongdong1' and method 'onViewClicked'");
    target.llHongdong1 = Utils.castView(view, R.id.ll_hongdong_1, "field 'llHongdong1'", LinearLayout.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.huodongTitle2 = Utils.findRequiredViewAsType(source, R.id.huodong_title_2, "field 'huodongTitle2'", TextView.class);
    target.huodongDesc2 = Utils.findRequiredViewAsType(source, R.id.huodong_desc_2, "field 'huodongDesc2'", TextView.class);
    target.huodongPrice2 = Utils.findRequiredViewAsType(source, R.id.huodong_price_2, "field 'huodongPrice2'", TextView.class);
    target.huodongImg2 = Utils.findRequiredViewAsType(source, R.id.huodong_img_2, "field 'huodongImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_huodong_2, "field 'llHuodong2' and method 'onViewClicked'");
    target.llHuodong2 = Utils.castView(view, R.id.ll_huodong_2, "field 'llHuodong2'", LinearLayout.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.huodongTitle3 = Utils.findRequiredViewAsType(source, R.id.huodong_title_3, "field 'huodongTitle3'", TextView.class);
    target.huodongDesc3 = Utils.findRequiredViewAsType(source, R.id.huodong_desc_3, "field 'huodongDesc3'", TextView.class);
    target.huodongPrice3 = Utils.findRequiredViewAsType(source, R.id.huodong_price_3, "field 'huodongPrice3'", TextView.class);
    target.huodongImg3 = Utils.findRequiredViewAsType(source, R.id.huodong_img_3, "field 'huodongImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_huodong_3, "field 'llHuodong3' and method 'onViewClicked'");
    target.llHuodong3 = Utils.castView(view, R.id.ll_huodong_3, "field 'llHuodong3'", LinearLayout.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The grid, scroll view and refresh layout are only stored; HomeFragment sets up their adapter
    // and listeners itself.
    target.homeProduct = Utils.findRequiredViewAsType(source, R.id.home_product, "field 'homeProduct'", RecyclerView.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ObservableScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call fails the check above.
    this.target = null;

    // Nulling the view fields means the fragment no longer holds its old views after unbinding.
    target.homeSaoma = null;
    target.homeSearch = null;
    target.homeAddress = null;
    target.banner = null;
    target.homeZhibo = null;
    target.homeHuodong = null;
    target.homeJiaju = null;
    target.homeXuexi = null;
    target.huodongTitle1 = null;
    target.huodongDesc1 = null;
    target.huodongImg1 = null;
    target.huodongPrice1 = null;
    target.llHongdong1 = null;
    target.huodongTitle2 = null;
    target.huodongDesc2 = null;
    target.huodongPrice2 = null;
    target.huodongImg2 = null;
    target.llHuodong2 = null;
    target.huodongTitle3 = null;
    target.huodongDesc3 = null;
    target.huodongPrice3 = null;
    target.huodongImg3 = null;
    target.llHuodong3 = null;
    target.homeProduct = null;
    target.homeScrollview = null;
    target.smartRefreshLayout = null;

    // Each listener holds the fragment through target, so removing it breaks the link from the old
    // views back to the fragment. The stored view is then dropped as well.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
