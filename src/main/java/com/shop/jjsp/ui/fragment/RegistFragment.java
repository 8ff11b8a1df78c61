/*
 * Phone-number registration screen. The code button checks the number and asks RegistPresenter for
 * an SMS code; on success a 60-second countdown locks that button. Confirm sends phone, code and
 * invite code. When registration succeeds, the countdown stops, the login is saved in PreUtils,
 * other tabs are notified through EventBus, and the profile-editing screen opens.
 */
package com.shop.jjsp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;
import com.shop.jjsp.event.MessageEvent;
import com.shop.jjsp.mvp.contract.RegistContract;
import com.shop.jjsp.mvp.presenter.RegistPresenter;
import com.shop.jjsp.ui.activity.RegistEdtActivity;
import com.shop.jjsp.ui.activity.WebViewDetailActivity;
import com.shop.jjsp.utils.PhoneAndEmailUtils;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.view.EditTextClearView;

import org.greenrobot.eventbus.EventBus;

public class RegistFragment extends BaseFragment<RegistPresenter> implements RegistContract.View {

    @BindView(R.id.ecv_reg_phone)
    EditTextClearView ecvRegPhone;
    @BindView(R.id.ecv_reg_code)
    EditTextClearView ecvRegCode;
    @BindView(R.id.tvg_reg_code)
    TextView tvgRegCode;
    @BindView(R.id.ecv_reg_yqm)
    EditTextClearView ecvRegYqm;
    @BindView(R.id.tv_red_protocol)
    TextView tvRedProtocol;
    @BindView(R.id.tv_reg_confirm)
    TextView tvRegConfirm;
    /**
     * Taken in initData and used again when the code button hides the keyboard.
     */
    private InputMethodManager imm;
    //验证码倒计时
    private SendCodeCountDownTimer sendCodeCountDownTimer = new SendCodeCountDownTimer(60 * 1000, 1000);


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @Override
    protected void initData() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard when the screen is set up; HIDE_NOT_ALWAYS lets a later hide
        // call close it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initView() {
        mPresenter = new RegistPresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.tvg_reg_code, R.id.tv_red_protocol, R.id.tv_reg_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvg_reg_code:
                String phone = ecvRegPhone.getValue();
                // An empty number is rejected before the format check, so the user sees the more
                // specific message.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!PhoneAndEmailUtils.isValidChinesePhone(phone)) {
                    showToast("手机号格式不正确");
                    return;
                }
                // The keyboard is hidden only after both checks pass, just before the request.
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);//强制隐藏键盘
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.add("accounttype", "mobile");
                paramsMap.add("mark", "reg");
                paramsMap.add("account", phone);
                mPresenter.getSmsCode(paramsMap);
                break;
            case R.id.tv_red_protocol:
                Intent intent = new Intent(getActivity(), WebViewDetailActivity.class);
                // Opens the web page screen with type "1"; the link's id is tv_red_protocol.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_reg_confirm:
                // Only phone and code are checked; the invite code may be empty and is sent as
                // read.
                if (validateData()) {
                    ParamsMap paramsMap1 = new ParamsMap();
                    paramsMap1.add("mobile", ecvRegPhone.getValue());
                    paramsMap1.add("code", ecvRegCode.getValue());
                    paramsMap1.add("inviteCode", ecvRegYqm.getValue());
                    mPresenter.getRegist(paramsMap1);
                }
                break;
        }
    }

    private boolean validateData() {
        // Delegates to inputValidate from the base class on the phone and code fields.
        if (inputValidate(ecvRegPhone, ecvRegCode)) {
            return true;
        }
        return false;
    }

    @Override
    public void onFail(String msg) {
        // Failures only show a toast, so a failed code request never starts the countdown.
        showToast(msg);
    }

    @Override
    public void onRegistSuccess(LoginInitBean loginInitBean) {
        // Stops the countdown and drops it, so the code button is not updated on a screen the user
        // is leaving.
        if (sendCodeCountDownTimer != null) {
            sendCodeCountDownTimer.cancel();
            sendCodeCountDownTimer = null;
        }
        showToast("注册成功");
        // The saved flag, token, user id and avatar make up the stored login state.
        PreUtils.putString("isLogin", "1");
        PreUtils.putString("userToken", loginInitBean.getUserModel().getAuthToken());
        PreUtils.putString("userId", loginInitBean.getUserModel().getUserId());
        PreUtils.putString("userHead", loginInitBean.getUserModel().getUserHead());
        // Tells the tabs that subscribe to it (MineFragment, OrderFragment) to reload as the new user.
        EventBus.getDefault().post(new MessageEvent("userLogin"));
        startActivity(new Intent(getActivity(), RegistEdtActivity.class));
        // Constants.loginDialogFragment is a static slot; it is dismissed only if one is currently
        // set.
        if (Constants.loginDialogFragment != null)
            Constants.loginDialogFragment.dismiss();
    }

    @Override
    public void onSmsCodeSuccess(CodeBean codeBean) {
        // The timer is gone once registration succeeded; a late code reply then starts nothing.
        if (sendCodeCountDownTimer != null)
            sendCodeCountDownTimer.start();
    }


    /**
     * 发送验证码倒计时
     */
    private class SendCodeCountDownTimer extends CountDownTimer {
        public SendCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The view field is null once the bindings are cleared, and a tick can still arrive
            // after that.
            if (tvgRegCode != null) {
                // Example: 45000 ms left gives 45000 / 1000 = 45, shown as "45秒后重发" while the
                // button stays disabled.
                tvgRegCode.setText(millisUntilFinished / 1000 + "秒后重发");
                tvgRegCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            if (tvgRegCode != null) {
                // When the 60 s run out the button is enabled again for another request.
                tvgRegCode.setText("重新发送");
                tvgRegCode.setEnabled(true);
            }
        }

    }


}
