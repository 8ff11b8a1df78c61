package com.shop.jjsp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.shop.jjsp.utils.ToastUtils;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView, setListener and
 * initData in that order. initView is where a screen attaches its presenter and its StateView.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    private T mPresenter;
    private StateView mStateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs before initView, so the @BindView fields are set when subclasses use them.
        ButterKnife.bind(this);
        // A default over the whole screen, for screens that use it without injecting their own.
        mStateView = StateView.inject(this);
        // This order is a rule: initData may use the presenter and views that initView set up.
        initView();
        setListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    public Activity getMContext() {
        return this;
    }

    public T getMPresenter() {
        return mPresenter;
    }

    public void setMPresenter(T presenter) {
        this.mPresenter = presenter;
    }

    public StateView getMStateView() {
        return mStateView;
    }

    /**
     * Replaces the default StateView, so later calls to getMStateView return the screen's own one.
     */
    public void setMStateView(StateView stateView) {
        this.mStateView = stateView;
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Checks the fields in order and toasts the hint of the first empty one.
     */
    public boolean inputValidate(TextView... textViewList) {
        for (TextView textView : textViewList) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                // Every checked field needs a hint. The hint is the message, and a null hint
                // throws here. With no fields passed, the method returns true.
                showToast(textView.getHint().toString());
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Screens without a presenter leave this null. Detaching cancels the presenter's running
        // requests along with the screen.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
