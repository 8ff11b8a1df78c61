/*
 * Shows the personal tab: either a logged-in header with avatar, name, phone and order-count
 * badges, or a logged-out panel. initData picks the panel from the PreUtils "isLogin" flag. When
 * logged in, it also asks PersonInfoPresenter for the profile, and the presenter's callback fills
 * the header and badges. initData runs again on every onResume, on a userLogin EventBus message
 * and whenever the login dialog created in initView is dismissed. Clicks go through the inherited
 * openLogin first and otherwise open settings, order lists with a tab index, announcements or
 * customer-service screens.
 */
package com.shop.jjsp.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.bean.PersonInfoBean;
import com.shop.jjsp.event.MessageEvent;
import com.shop.jjsp.interfaces.OnLoginDismissListener;
import com.shop.jjsp.mvp.contract.PersonInfoContract;
import com.shop.jjsp.mvp.presenter.PersonInfoPresenter;
import com.shop.jjsp.ui.activity.GonggaoActivity;
import com.shop.jjsp.ui.activity.KefuPhoneActivity;
import com.shop.jjsp.ui.activity.KefuWxActivity;
import com.shop.jjsp.ui.activity.OrderActivity;
import com.shop.jjsp.ui.activity.SettingActivity;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<PersonInfoPresenter> implements PersonInfoContract.View {

    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.mine_order)
    TextView mineOrder;
    @BindView(R.id.tv_fukuan_count)
    TextView tvFukuanCount;
    @BindView(R.id.ll_fukuan)
    LinearLayout llFukuan;
    @BindView(R.id.tv_fahuo_count)
    TextView tvFahuoCount;
    @BindView(R.id.ll_fahuo)
    LinearLayout llFahuo;
    @BindView(R.id.ll_wancheng)
    LinearLayout llWancheng;
    @BindView(R.id.tv_tuihuo_count)
    TextView tvTuikuanCount;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;           //头像
    @BindView(R.id.tv_phone)
    TextView tvPhone;                //电话号码
    @BindView(R.id.ll_tuikuan)
    LinearLayout llTuikuan;

    @BindView(R.id.ll_person) LinearLayout llPerson;
    @BindView(R.id.ll_gonggao) LinearLayout llGonggao;
    @BindView(R.id.ll_phone) LinearLayout llPhone;
    @BindView(R.id.ll_weixin) LinearLayout llWeixin;
    @BindView(R.id.ll_set) LinearLayout llSet;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // A missing key defaults to "0", which shows the logged-out panel. That branch also hides
        // all three badges so counts from an earlier session do not stay visible.
        if (PreUtils.getString("isLogin", "0").equals("1")) {
            llUnlogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);

            ParamsMap paramsMap = new ParamsMap();
            paramsMap.add("isSign", "");
            mPresenter.getPersonInfo(paramsMap);
        } else {
            llUnlogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            tvFukuanCount.setVisibility(View.GONE);
            tvFahuoCount.setVisibility(View.GONE);
            tvTuikuanCount.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-reads the flag and, when logged in, sends a fresh profile request, so
        // returning from settings or an order screen refreshes the header.
        initData();
    }

    /**
     * MAIN delivery runs this on the UI thread, so initData can touch views. Messages other than
     * "userLogin" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEvent mMessageEvent) {
        if (mMessageEvent.getMessage().equals("userLogin")) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in initView. EventBus throws if the same
        // subscriber is registered twice, so initView must not run again on this instance before
        // this call.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        /*加载登录弹出框*/
        loginDialogFragment = LoginDialogFragment.newInstance();
        if(loginDialogFragment!=null){
            // After a successful login, both this listener and the userLogin event call initData,
            // so the profile is requested twice.
            loginDialogFragment.setOnDismissListener(new OnLoginDismissListener() {
                @Override
                public void OnLoginDismiss() {
                    initData();
                }
            });
        }

        mPresenter = new PersonInfoPresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.btn_login, R.id.iv_img, R.id.ll_person, R.id.ll_set, R.id.mine_order, R.id.ll_fukuan, R.id.ll_fahuo, R.id.ll_wancheng, R.id.ll_tuikuan,R.id.ll_gonggao,R.id.ll_phone,R.id.ll_weixin})
    public void onViewClicked(View view) {
        // When openLogin returns true, the click ends here. The ids listed after the view are
        // passed to it, and ll_gonggao, ll_phone and ll_weixin are not among them.
        if (openLogin(view, R.id.btn_login, R.id.iv_img, R.id.ll_person, R.id.ll_set, R.id.mine_order, R.id.ll_fukuan, R.id.ll_fahuo, R.id.ll_wancheng, R.id.ll_tuikuan)) return;
        Intent intent = null;
        // OrderActivity receives orderIndex 0 for all orders, 1 for awaiting payment, 2 for
        // awaiting shipment, 4 for completed and 5 for ll_tuikuan. No case sends 3.
        switch (view.getId()) {
            // The avatar, the settings row and the person row all open SettingActivity.
            case R.id.iv_img:
            case R.id.ll_set:
            case R.id.ll_person:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            /*订单*/
            case R.id.mine_order:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderIndex", 0);
                break;

            /*待付款*/
            case R.id.ll_fukuan:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderIndex", 1);
                break;

            /*待发货*/
            case R.id.ll_fahuo:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderIndex", 2);
                break;

            /*已完成*/
            case R.id.ll_wancheng:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderIndex", 4);
                break;

            case R.id.ll_tuikuan:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderIndex", 5);
                break;

            /*公告*/
            case R.id.ll_gonggao:
                intent = new Intent(getActivity(), GonggaoActivity.class);
                break;

            /*客服电话*/
            case R.id.ll_phone:
                intent = new Intent(getActivity(), KefuPhoneActivity.class);
                break;

            /*客服微信*/
            case R.id.ll_weixin:
                intent = new Intent(getActivity(), KefuWxActivity.class);
                break;

            default:
                break;
        }
        // An id with no case leaves intent null, so nothing starts.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Failures are ignored, so the header keeps whatever it last showed.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onPersonInfoSuccess(PersonInfoBean personCenterBean) {
        // Overwrites the avatar URL saved at login with the one the server returns now.
        PreUtils.putString("userHead",personCenterBean.getUserModel().getUserHead());

        GlideUtils.load(getActivity(),personCenterBean.getUserModel().getUserHead(),ivImg,R.mipmap.mine_img);
        tvName.setText(personCenterBean.getUserModel().getUserName());
        tvPhone.setText(personCenterBean.getUserModel().getUserPhone());


        // Each count is compared with the literal "0". For example, "0" hides the badge, while "3"
        // shows it with the text 3.
        if ("0".equals(personCenterBean.getUserModel().getWaitPayCount())) {
            tvFukuanCount.setVisibility(View.GONE);
        } else {
            tvFukuanCount.setText(personCenterBean.getUserModel().getWaitPayCount());
            tvFukuanCount.setVisibility(View.VISIBLE);
        }
        if ("0".equals(personCenterBean.getUserModel().getWaitSendCount())) {
            tvFahuoCount.setVisibility(View.GONE);
        } else {
            tvFahuoCount.setText(personCenterBean.getUserModel().getWaitSendCount());
            tvFahuoCount.setVisibility(View.VISIBLE);
        }

        // The ll_tuikuan badge is filled from getWaiReceiptCount and follows the same "0" rule.
        if ("0".equals(personCenterBean.getUserModel().getWaiReceiptCount())) {
            tvTuikuanCount.setVisibility(View.GONE);
        } else {
            tvTuikuanCount.setText(personCenterBean.getUserModel().getWaiReceiptCount());
            tvTuikuanCount.setVisibility(View.VISIBLE);
        }
    }

}
