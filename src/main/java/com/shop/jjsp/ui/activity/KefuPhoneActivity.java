/*
 * Shows a phone number on a titled screen. initView sets the title, initData fills the number from
 * the "appTel" preference, and the back arrow closes the activity. This screen reads that key but
 * never writes it.
 */
package com.shop.jjsp.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.utils.PreUtils;

/**
 * 客服电话
 */
public class KefuPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kf_phone;
    }

    @Override
    protected void initView() {
        tvTitle.setText("客服电话");
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // Shows the stored "appTel" value, which is empty if nothing was saved.
        tvPhone.setText(PreUtils.getString("appTel", ""));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
