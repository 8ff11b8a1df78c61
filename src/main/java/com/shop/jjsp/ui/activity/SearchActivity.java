/*
 * Runs the product search entry screen. Searches start from the keyboard action, the search
 * button, hot or history tags, or voice input, and each one opens SearchProductListActivity with
 * the keyword under "productName". initData asks the presenter for hot keywords, which
 * onSearchHotDataSuccess turns into tags. onResume rebuilds the history tags from the list saved
 * through PreUtils under "HISTORY_NAME_PRO". The voice path first checks permissions, then reuses
 * one recognizer, starts recognition, shows a recording dialog and starts a 3-second TimeCount.
 * Partial results are written into the search box, and the timer's onFinish searches with that
 * text. hisData is shared by the keyboard path, the timer, the delete button and onResume.
 */
package com.shop.jjsp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.HotDataBean;
import com.shop.jjsp.bean.RecogResult;
import com.shop.jjsp.mvp.contract.SearchContract;
import com.shop.jjsp.mvp.presenter.SearchPresenter;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.view.EditTextClearView;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.type_search)
    LinearLayout typeSearch;
    @BindView(R.id.et_search)
    EditTextClearView etSearch;
    @BindView(R.id.search_btn_sousuo)
    TextView searchBtnSousuo;
    @BindView(R.id.rearch_hot_flowlayout)
    TagFlowLayout rearchHotFlowlayout;
    @BindView(R.id.rearch_his_flowlayout)
    TagFlowLayout rearchHistoryFlowlayout;
    @BindView(R.id.search_btn_delete)
    LinearLayout searchBtnDelete;
    @BindView(R.id.search_delete_ll)
    LinearLayout search_delete_ll;
    /**
     * Backs the hot tags. Tag clicks read it by position at click time.
     */
    private List<HotDataBean.ListBean> hotData = new ArrayList<>();
    /**
     * Search history, newest first. It is reloaded from preferences on every onResume and written
     * back after each change.
     */
    private List<String> hisData = new ArrayList<>();
    @BindView(R.id.iv_luyin)
    ImageView iv_luyin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setMPresenter(new SearchPresenter(this));
        getMPresenter().attachView(this);
    }

    @Override
    protected void setListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some keyboards report the search key as UNSPECIFIED, so both action ids are
                // accepted. A null event (the keyboard's search key) is ignored: left unhandled, the
                // action comes back from TextView as an Enter key down, which runs the search once;
                // an Enter key up is not passed here, as the down is not consumed.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 动作ID可能有区别
                    if (null != event) {
                        String keyWord = etSearch.getText().toString().trim();
                        // An empty keyword is refused as the search button refuses it.
                        if (TextUtils.isEmpty(keyWord)) {
                            showToast("请输入搜索关键词");
                            return false;
                        }
                        // New keywords go to the front of the list, newest first, and duplicates
                        // are not added.
                        if (!hisData.contains(keyWord)) {
                            hisData.add(0, keyWord);

                        }
                        // The whole list is saved even when the keyword was already present. In
                        // that case the order stays the same: with ["b","a"], searching "a" leaves
                        // "a" second.
                        PreUtils.putList("HISTORY_NAME_PRO", hisData);
                        Intent intent = new Intent(getMContext(), SearchProductListActivity.class);
                        intent.putExtra("productName", keyWord);
                        startActivity(intent);
                        if (hisData.size() > 0) {
                            search_delete_ll.setVisibility(View.VISIBLE);
                        } else {
                            search_delete_ll.setVisibility(View.GONE);
                        }
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();


        // The list is cleared before reloading so that entries are not duplicated each time the
        // screen resumes.
        hisData.clear();
        hisData.addAll(PreUtils.getList("HISTORY_NAME_PRO"));
        if (!hisData.isEmpty()) {
            search_delete_ll.setVisibility(View.VISIBLE);
            // Tag clicks read this array, taken at resume time, so a click maps to the tag shown
            // even if hisData changes later.
            final String[] dataList = hisData.toArray(new String[hisData.size()]);
            for (int i = 0; i < hisData.size(); i++) {
                dataList[i] = hisData.get(i);
            }

            final LayoutInflater mInflater = LayoutInflater.from(getMContext());
            rearchHistoryFlowlayout.setAdapter(new TagAdapter<String>(dataList) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    // The tag is inflated against the flow layout for its layout params, but with
                    // attachToRoot false, so the flow layout adds the view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.biaoqian_search, rearchHistoryFlowlayout, false);
                    tv.setText(t);
                    return tv;
                }
            });
            rearchHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String keyWord = dataList[position];
                    Intent intent = new Intent(getMContext(), SearchProductListActivity.class);
                    intent.putExtra("productName", keyWord);
                    startActivity(intent);
                    // Returning true consumes the click after the search starts.
                    return true;
                }
            });


        } else {
            // With no saved history, the delete row is hidden.
            search_delete_ll.setVisibility(View.GONE);

        }

    }

    @Override
    protected void initData() {
        ParamsMap paramsMap = new ParamsMap();
        // "mark" set to "keywords" selects the hot keyword list that onSearchHotDataSuccess
        // receives.
        paramsMap.add("mark", "keywords");
        getMPresenter().getSearchHotData(paramsMap);
    }


    @OnClick({R.id.iv_back, R.id.search_btn_sousuo, R.id.search_btn_delete, R.id.iv_luyin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_luyin:
                initPersion();
                break;
            case R.id.search_btn_delete:
                hisData.clear();
                PreUtils.putList("HISTORY_NAME_PRO", hisData);
                search_delete_ll.setVisibility(View.GONE);
                break;
            // Unlike the keyboard and voice paths, this branch starts the search without recording
            // the keyword in history.
            case R.id.search_btn_sousuo:
                String keyWord = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showToast("请输入搜索关键词");
                } else {
                    Intent intent = new Intent(getMContext(), SearchProductListActivity.class);
                    intent.putExtra("productName", keyWord);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failure is ignored, so the hot tag area stays as the layout first shows it.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSearchHotDataSuccess(HotDataBean hotDataBean) {

        hotData.clear();
        hotData.addAll(hotDataBean.getList());
        // An empty hot list hides the whole hot tag area.
        if (!hotData.isEmpty()) {
            rearchHotFlowlayout.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(getMContext());
            rearchHotFlowlayout.setAdapter(new TagAdapter<HotDataBean.ListBean>(hotData) {
                @Override
                public View getView(FlowLayout parent, int position, HotDataBean.ListBean t) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.biaoqian_search, rearchHotFlowlayout, false);
                    tv.setText(t.getName());
                    return tv;
                }
            });
            rearchHotFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String keyWord = hotData.get(position).getName();
                    Intent intent = new Intent(getMContext(), SearchProductListActivity.class);
                    intent.putExtra("productName", keyWord);
                    startActivity(intent);
                    return true;
                }
            });
        } else {
            rearchHotFlowlayout.setVisibility(View.GONE);
        }

    }


    /**
     * Created on the first voice press and reused after that. It stays null until then, which
     * onDestroy checks for.
     */
    EventManager manager;
    /**
     * The start parameters sent with every asr.start call.
     */
    String json = "{\"accept-audio-data\":false,\"disable-punctuation\":false,\"accept-audio-volume\":true,\"pid\":1537,\"vad.endpoint-timeout\":0}";//无静音识别时长

    /**
     * Receives recognizer events. Only asr.partial changes the UI, and the other events are just
     * logged.
     */
    EventListener yourListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            if (name.equals("asr.ready")) {
            } else if (name.equals("asr.begin")) {
                //检测到用户的已经开始说话。
                Log.e("------", "检测到用户的已经开始说话");

            } else if (name.equals("asr.end")) {
                //检测到用户的已经停止说话。
                Log.e("------", "检测到用户的已经停止说话");

            } else if (name.equals("asr.long-speech.finish")) {
                //长语音
                Log.e("------", "长语音");

            } else if (name.equals("asr.partial")) {
                //处理临时识别结果
                RecogResult result = RecogResult.parseJson(params);
                // The first candidate goes into the search box with full-width commas removed, so
                // "红，茶" becomes "红茶". The box follows the speech as it is recognised, and
                // TimeCount reads it when time runs out.
                String[] results = result.getResultsRecognition();

                etSearch.setText(results[0].replace("，", ""));

            } else if (name.equals("asr.finish")) {
                //识别结束
                Log.e("------", "识别结束");

            }
            if (name.equals("asr.ready")) {
                RecogResult result = RecogResult.parseJson(params);
                String[] results = result.getResultsRecognition();
            }
        }
    };

    private void initPersion() {
        // Both recording and storage permission must be granted before recognition starts.
        if (AndPermission.hasPermission(getMContext(), Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The recognizer and its listener are set up only once, so repeated presses do not
            // register the listener again.
            if (manager == null) {
                //这里不必每一次都新建识别器
                //初始化EventManager对象
                manager = EventManagerFactory.create(this, "asr");
                //注册自己的输出事件类
                manager.registerListener(yourListener); //  EventListener 中 onEvent方法
            }
            //发送拼接好的json参数开始识别
            manager.send("asr.start", json, null, 0, 0);
            // The dialog and the timer start only after asr.start has been sent.
            showRecordingDialog();

        } else {

            String[] mPermissionList = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 123 is the one onRequestPermissionsResult checks. This press does not
            // start recognition, so the user has to press again after granting.
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
            showToast("相关权限没有打开！！");
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (123 == requestCode) {
            if (AndPermission.hasPermission(getMContext(), Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            }
        }
    }

    /**
     * Built once and reused for every voice press. It is dismissed by the timer and by onDestroy.
     */
    private Dialog mDialog;
    /**
     * The timer for the current recording. It is replaced on each press and cancelled in
     * onDestroy.
     */
    private TimeCount time;

    private void showRecordingDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(getMContext(), R.style.Theme_AudioDialog);
            View view = LayoutInflater.from(getMContext()).inflate(R.layout.search_dialog_recorder, null);
            mDialog.setContentView(view);
        }
        ImageView ivIcon = (ImageView) mDialog.findViewById(R.id.ivIcon);
        // The background is set again on each show, and the cast needs audio_play_anim to be an
        // animation drawable.
        ivIcon.setBackgroundResource(R.drawable.audio_play_anim);
        AnimationDrawable animation = (AnimationDrawable) ivIcon.getBackground();
        animation.start();

        // Recording is limited to 3 seconds. The 1-second tick does nothing; only onFinish acts.
        // A timer left from an earlier press is cancelled, so it cannot end this session early.
        if (time != null) {
            time.cancel();
        }
        time = new TimeCount(3000, 1000);//构造CountDownTimer对象
        time.start();//开始计时

        mDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A voice session still open ends with the screen: its timer, dialog and recognizer go.
        if (time != null) {
            time.cancel();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (manager != null) {
            manager.send("asr.cancel", null, null, 0, 0);
            manager.unregisterListener(yourListener);
        }
    }

    /**
     * An inner class, so onFinish can reach the activity's dialog, recognizer, search box and
     * history.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The manager is non-null here, because the timer starts only from
            // showRecordingDialog, which initPersion calls after creating the manager.
            manager.send("asr.stop", null, null, 0, 0);


            // The text comes from partial results. If nothing was recognised, the box stays empty
            // and no search starts.
            String keyWord = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                // This follows the same history rule as the keyboard path. The delete row is not
                // touched here but is refreshed on the next onResume.
                if (!hisData.contains(keyWord)) {
                    hisData.add(0, keyWord);

                }
                PreUtils.putList("HISTORY_NAME_PRO", hisData);
                Intent intent = new Intent(getMContext(), SearchProductListActivity.class);
                intent.putExtra("productName", keyWord);
                startActivity(intent);

            }


        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }

}
