/*
 * ButterKnife binding for RegistFragment. The constructor looks up six views by id, stores them in
 * the fragment's fields, and routes clicks on three of them to onViewClicked through debounced
 * listeners. unbind clears those fields and listeners, and it can run only once.
 */
package com.shop.jjsp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.jjsp.R;
import com.shop.jjsp.view.EditTextClearView;

public class RegistFragment_ViewBinding implements Unbinder {
  private RegistFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131231303;

  private View view2131231280;

  private View view2131231282;

  @UiThread
  public RegistFragment_ViewBinding(final RegistFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.ecvRegPhone = Utils.findRequiredViewAsType(source, R.id.ecv_reg_phone, "field 'ecvRegPhone'", EditTextClearView.class);
    target.ecvRegCode = Utils.findRequiredViewAsType(source, R.id.ecv_reg_code, "field 'ecvRegCode'", EditTextClearView.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvg_reg_code, "field 'tvgRegCode' and method 'onViewClicked'");
    target.tvgRegCode = Utils.castView(view, R.id.tvg_reg_code, "field 'tvgRegCode'", TextView.class);
    view2131231303 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ecvRegYqm = Utils.findRequiredViewAsType(source, R.id.ecv_reg_yqm, "field 'ecvRegYqm'", EditTextClearView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_protocol, "field 'tvRedProtocol' and method 'onViewClicked'");
    target.tvRedProtocol = Utils.castView(view, R.id.tv_red_protocol, "field 'tvRedProtocol'", TextView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_confirm, "field 'tvRegConfirm' and method 'onViewClicked'");
    target.tvRegConfirm = Utils.castView(view, R.id.tv_reg_confirm, "field 'tvRegConfirm'", TextView.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ecvRegPhone = null;
    target.ecvRegCode = null;
    target.tvgRegCode = null;
    target.ecvRegYqm = null;
    target.tvRedProtocol = null;
    target.tvRegConfirm = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
  }
}
