package com.shop.jjsp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.shop.jjsp.ui.fragment.LoginDialogFragment;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.utils.ToastUtils;

/**
 * Base of every tab and page: inflates and binds the layout, injects the StateView into
 * getStateViewRoot(), then runs initView, setListener and initData.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;
    protected StateView mStateView;
    protected LoginDialogFragment loginDialogFragment;
    protected View rootView;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager or the container adds the view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // Injected after binding, so an override of getStateViewRoot can return a bound view.
        mStateView = StateView.inject(getStateViewRoot());
        initView();
        setListener();
        initData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    /**
     * The view the StateView covers; the whole page unless a fragment names another.
     */
    public View getStateViewRoot() {
        return rootView;
    }

    /**
     * When no user is logged in and the clicked view is one of the given ids, shows the login
     * dialog and returns true, so the caller stops there.
     */
    public boolean openLogin(View view, int... ids) {
        // Logged in means false, whatever ids are given.
        if (PreUtils.getString("isLogin", "0").equals("1")) {
            return false;
        }
        // With no ids given, the method returns false.
        for (int id : ids) {
            if (view.getId() == id) {
                // One dialog per fragment, reused on each later click.
                if (loginDialogFragment == null) {
                    loginDialogFragment = LoginDialogFragment.newInstance();
                }
                loginDialogFragment.show(getFragmentManager(), "LOGIN");
                return true;
            }
        }
        return false;
    }

    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    /**
     * Checks the fields in order and toasts the hint of the first empty one.
     */
    public boolean inputValidate(TextView... textViewList) {
        for (TextView textView : textViewList) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                // Every checked field needs a hint. The hint is the toast text, and a null hint
                // throws here.
                showToast(textView.getHint().toString());
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if onCreateView failed before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached with the fragment, not its view, so requests keep running
        // while a tab's view is rebuilt.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
