/*
 * Shows a dialog whose two tabs hold a phone-login page and a registration page in a ViewPager,
 * with an XTabLayout linked to it. onCreateView sets the window animation, binds the views and
 * publishes the instance before initView builds the pages. On dismissal the global reference is
 * cleared, but only while it still points at this instance, and then the registered
 * OnLoginDismissListener is notified. The back icon dismisses the dialog.
 */
package com.shop.jjsp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseDialogFragment;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.TabTitleBean;
import com.shop.jjsp.interfaces.OnLoginDismissListener;
import com.shop.jjsp.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginDialogFragment extends BaseDialogFragment   {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tab_channel)
    XTabLayout tabChannel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private OnLoginDismissListener mOnLoginDismissListener;

    public Dialog mDialog;
    private boolean isPwdLogin = false;
    private String accountType="MOBILE";
    private List<TabTitleBean> mChannels = new ArrayList<>();

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() returns null when the fragment is not shown as a dialog, so the slide
        // animation is applied only when a dialog window exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialogSlideAnim);
        }
        View view = inflater.inflate(R.layout.fragment_login, null);
        ButterKnife.bind(this, view);
        // Publishes this instance globally so LoginFragment can dismiss it after a login succeeds;
        // a later inflate overwrites it, and its dismissal clears it.
        Constants.loginDialogFragment = this;
        initView();
        return view;
    }

    private void initView() {
        TabTitleBean channel_1 = new TabTitleBean("手机登录", "1");
        TabTitleBean channel_2 = new TabTitleBean("用户注册", "2");
        // The fragment instance can outlive its view, so onCreateView may run again; clearing
        // first keeps the list at exactly two entries instead of adding two more each time.
        mChannels.clear();

        mChannels.add(channel_1);
        mChannels.add(channel_2);
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Index 0 becomes LoginFragment and every later index becomes RegistFragment. Titles and
        // fragments are appended in the same order, so page i in the adapter matches tab i.
        for (int i = 0; i < mChannels.size(); i++) {
            titleList.add(mChannels.get(i).getTitle());
            tabChannel.addTab(tabChannel.newTab().setText(mChannels.get(i).getTitle()));
            if (i == 0) {
                fragments.add(new LoginFragment());
            } else {
                fragments.add(new RegistFragment());
            }

        }

        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // destroy the login page's typed input or running countdown.
        vpContent.setOffscreenPageLimit(2);
        // The child fragment manager makes the dialog own the pages, so they are removed along
        // with it.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titleList);
        vpContent.setAdapter(pagerAdapter);
        tabChannel.setupWithViewPager(vpContent);
    }

    /**
     * Takes no arguments, so every instance starts in the same state and gets its listener
     * afterwards through setOnDismissListener.
     */
    public static LoginDialogFragment newInstance() {
        LoginDialogFragment dialogFragment = new LoginDialogFragment();
        return dialogFragment;
    }

    /**
     * The listener runs on every dismissal, whether it comes from the back icon or from
     * LoginFragment after a login.
     */
    public void setOnDismissListener(OnLoginDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    private OnLoginDismissListener mOnDismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // An older instance being dismissed must not clear the reference that a newer inflate has
        // already put in its place.
        if (Constants.loginDialogFragment == this)
            Constants.loginDialogFragment = null;
        if (mOnDismissListener != null) {
            mOnDismissListener.OnLoginDismiss();
        }
    }

    @OnClick(R.id.iv_login_back)
    public void onViewClicked() {
        dismiss();
    }

}
