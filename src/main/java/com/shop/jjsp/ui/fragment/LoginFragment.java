/*
 * Runs SMS-code phone login on the first page of the login dialog. Tapping the code button checks
 * the phone number and asks LoginPresenter for a code. When the code is sent, a 60-second
 * countdown disables that button. Tapping confirm validates both fields and sends the login
 * request. On success the presenter calls back here to store the token, user id and avatar in
 * PreUtils, post a userLogin event and dismiss the dialog through Constants.loginDialogFragment.
 * Failures are shown as toasts.
 */
package com.shop.jjsp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
import com.shop.jjsp.mvp.contract.LoginContract;
import com.shop.jjsp.mvp.presenter.LoginPresenter;
import com.shop.jjsp.utils.PhoneAndEmailUtils;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.view.EditTextClearView;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.ecv_login_phone)
    EditTextClearView ecvLoginPhone;
    @BindView(R.id.ecv_login_code)
    EditTextClearView ecvLoginCode;
    @BindView(R.id.tvg_login_code)
    TextView tvgLoginCode;
    @BindView(R.id.tv_login_confirm)
    TextView tvLoginConfirm;

    /**
     * 60000 ms in total, with a tick every 1000 ms. The same timer object is reused for every send
     * until a login nulls it.
     */
    private SendCodeCountDownTimer sendCodeCountDownTimer = new SendCodeCountDownTimer(60000, 1000);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_1;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Attaching this view is what routes the presenter's onFail, onLoginInitSuccess and
        // onSmsCodeSuccess callbacks to this fragment. Clicks rely on mPresenter being set here.
        mPresenter = new LoginPresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.tv_login_confirm, R.id.tvg_login_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_confirm:
                // If the inherited inputValidate rejects either field, no request is sent.
                if (validateData()) {
                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.add("mobile",ecvLoginPhone.getValue());
                    paramsMap.add("code",ecvLoginCode.getValue());
                    paramsMap.add("mark","login");
                    // The area code is always the fixed value "86", and the mark "login" tells
                    // this request apart from other uses of the same presenter call.
                    paramsMap.add("areacode","86");
                    mPresenter.getLogin(paramsMap);
                }
                break;
            case R.id.tvg_login_code:
                String phone = ecvLoginPhone.getValue();
                // The checks run in order, empty first and then format. For example, an empty
                // field only toasts "请输入手机号" and nothing is sent. A code is requested only when
                // both checks pass.
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号");
                }else if (!PhoneAndEmailUtils.isValidChinesePhone(phone)) {
                    showToast("手机号格式不正确");
                }else{
                    ParamsMap paramsMap = new ParamsMap();
                    // The SMS request uses the keys accounttype and account, while the login
                    // request sends the same number under mobile.
                    paramsMap.add("accounttype","mobile");
                    paramsMap.add("mark", "login");
                    paramsMap.add("account", phone);
                    mPresenter.getSmsCode(paramsMap);
                }
                break;
            default:
                break;
        }
    }

    private boolean validateData() {
        return inputValidate(ecvLoginPhone, ecvLoginCode);
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoginInitSuccess(LoginInitBean loginInitBean) {

        // The timer is nulled after a login, so a later onSmsCodeSuccess on this instance starts
        // nothing.
        if(sendCodeCountDownTimer!=null){
            // Cancelling before nulling stops any pending ticks, which would otherwise keep
            // rewriting the button text.
            sendCodeCountDownTimer.cancel();
            sendCodeCountDownTimer=null;
        }
        showToast("登陆成功");
        PreUtils.putString("isLogin","1");
        PreUtils.putString("userToken",loginInitBean.getUserModel().getAuthToken());
        PreUtils.putString("userId",loginInitBean.getUserModel().getUserId());
        PreUtils.putString("userHead",loginInitBean.getUserModel().getUserHead());
        // Tells the tabs that subscribe to it (MineFragment, OrderFragment) to reload as the new user.
        EventBus.getDefault().post(new MessageEvent("userLogin"));

        // dismiss() triggers LoginDialogFragment.onDismiss. That clears this global reference and
        // notifies its listener. A null reference means no dialog is published, and then nothing
        // is dismissed.
        if(Constants.loginDialogFragment!=null){
            Constants.loginDialogFragment.dismiss();
        }

    }

    @Override
    public void onSmsCodeSuccess(CodeBean codeBean) {
        if (sendCodeCountDownTimer != null)
            sendCodeCountDownTimer.start();
    }

    /**
     * As an inner class it reaches the fragment's bound views directly. The null checks matter
     * because unbinding sets tvgLoginCode to null while the timer may still be running.
     */
    private class SendCodeCountDownTimer extends CountDownTimer {
        public SendCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvgLoginCode != null) {
                // Integer division drops the fraction. For example, 42500 ms left gives 42 and
                // shows "42秒后重发".
                tvgLoginCode.setText((millisUntilFinished / 1000) + "秒后重发");
                tvgLoginCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled so another code can be requested.
            if (tvgLoginCode != null) {
                tvgLoginCode.setText("重新发送");
                tvgLoginCode.setEnabled(true);
            }
        }
    }

}
