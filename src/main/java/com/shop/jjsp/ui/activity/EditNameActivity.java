/*
 * Edits the user's nickname. The current name arrives in the "userName" extra and is shown as a
 * hint. Confirming with non-empty text returns it under the same key with result code 100 and
 * closes the screen. Confirming with empty text shows a toast and keeps the screen open.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.view.EditTextClearView;

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditTextClearView edName;
    @BindView(R.id.tv_edit_confirm)
    TextView tvEditConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initView() {
        tvTitle.setText("昵称");
        // The old name is only a hint, so the field starts empty and the user must type a name.
        edName.setHint(getIntent().getStringExtra("userName"));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_edit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit_confirm:
                // Only empty text is refused; a name made of spaces passes this check.
                if(TextUtils.isEmpty(edName.getValue())){
                    showToast("请输入昵称");
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("userName",edName.getValue());
                    // The caller reads the new name from the "userName" extra when the result code
                    // is 100.
                    setResult(100,intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }
}
