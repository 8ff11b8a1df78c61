/*
 * Shows the payment-success screen with two exits: the back arrow only finishes this activity,
 * while the button returns to MainActivity.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.MainActivity;
import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付成功");
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn:
                // Back to the main screen, closing what was opened above it.
                Intent intent = new Intent(this, MainActivity.class);
                // SINGLE_TOP lets an existing MainActivity receive the intent through onNewIntent
                // instead of being recreated. The finish after startActivity also closes this
                // screen when no MainActivity was below it and a new one was started.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
