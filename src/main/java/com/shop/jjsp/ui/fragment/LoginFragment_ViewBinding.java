/*
 * Binds LoginFragment's views by id with ButterKnife's helpers and sends clicks on the code and
 * confirm buttons to its onViewClicked. The constructor looks up each required view, casts it and
 * stores it in the target's fields. It also keeps the two clickable views so that unbind can
 * detach their listeners. unbind nulls the target's fields and the listeners and can run only
 * once; a second call throws IllegalStateException.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * These two fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131231302;

  private View view2131231270;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.ecvLoginPhone = Utils.findRequiredViewAsType(source, R.id.ecv_login_phone, "field 'ecvLoginPhone'", EditTextClearView.class);
    target.ecvLoginCode = Utils.findRequiredViewAsType(source, R.id.ecv_login_code, "field 'ecvLoginCode'", EditTextClearView.class);
    // findRequiredView throws if the id is absent from the layout. The description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tvg_login_code, "field 'tvgLoginCode' and method 'onViewClicked'");
    target.tvgLoginCode = Utils.castView(view, R.id.tvg_login_code, "field 'tvgLoginCode'", TextView.class);
    view2131231302 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_confirm, "field 'tvLoginConfirm' and method 'onViewClicked'");
    target.tvLoginConfirm = Utils.castView(view, R.id.tv_login_confirm, "field 'tvLoginConfirm'", TextView.class);
    view2131231270 = view;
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
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind hits the null check and
    // throws.
    this.target = null;

    target.ecvLoginPhone = null;
    target.ecvLoginCode = null;
    target.tvgLoginCode = null;
    target.tvLoginConfirm = null;

    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
