/*
 * Shows the text saved in preferences under "appWx" and lets the user copy it to the clipboard;
 * the back button closes the screen.
 */
package com.shop.jjsp.ui.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.utils.PreUtils;

/**
 * 客服微信
 */
public class KefuWxActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kf_wx;
    }

    @Override
    protected void initView() {
        tvTitle.setText("客服微信");
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // Falls back to an empty string when nothing is saved, which leaves the view blank.
        tvWeixin.setText(PreUtils.getString("appWx", ""));
    }


    @OnClick({R.id.iv_back, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                //实例化剪贴板管理
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies what the view shows, trimmed of surrounding whitespace, so an unsaved
                // value copies an empty string; the success toast appears either way.
                cm.setText(tvWeixin.getText().toString().trim());
                showToast("复制成功");
                break;
        }
    }

}
