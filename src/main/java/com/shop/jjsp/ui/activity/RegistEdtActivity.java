/*
 * Collects a user's profile details, up to nine pictures, one video and a province–city–district
 * address, and submits them through RegistPresenter as form fields plus multipart file parts.
 * initView attaches the presenter and the picture grid, initData asks the presenter for the area
 * tree, and onAreaListSuccess turns that tree into three parallel lists behind the address picker.
 * The picture list mPics is shared by the grid adapter, the album callbacks and the submit step,
 * and an empty-string entry in it stands for the add tile. The presenter reports back through
 * onFail, onUserPerfectSuccess and onAreaListSuccess, which close the progress dialog, finish the
 * screen or build the picker.
 */
package com.shop.jjsp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.liuzq.imagepreview.GPVideoPlayerActivity;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.AreaBean;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.mvp.contract.RegistContract;
import com.shop.jjsp.mvp.presenter.RegistPresenter;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.utils.ToastUtils;
import com.shop.jjsp.view.CustomProgress;
import com.shop.jjsp.view.EditTextClearView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.api.widget.Widget;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the RegistContract view, so the presenter's results arrive in the three callbacks near
 * the end of the class.
 */
public class RegistEdtActivity extends BaseActivity<RegistPresenter> implements RegistContract.View {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reg_pic)
    LinearLayout tvRegPic;
    @BindView(R.id.recy_reg_pic)
    RecyclerView recyRegPic;
    @BindView(R.id.tv_reg_video)
    LinearLayout tvRegVideo;
    @BindView(R.id.rl_reg_video)
    RelativeLayout rlRegVideo;
    @BindView(R.id.iv_reg_video)
    ImageView ivRegVideo;
    @BindView(R.id.iv_reg_video_delete)
    ImageView ivRegVideoDelete;
    @BindView(R.id.tv_reg_address)
    TextView tvRegAddress;
    @BindView(R.id.ecv_reg_name)
    EditTextClearView ecvRegName;
    @BindView(R.id.ecv_reg_phone)
    EditTextClearView ecvRegPhone;
    @BindView(R.id.ecv_reg_area)
    EditTextClearView ecvRegArea;
    @BindView(R.id.ecv_reg_guimo)
    EditTextClearView ecvRegGuimo;
    @BindView(R.id.tv_reg_confirm)
    TextView tvRegConfirm;

    /**
     * Fetched in initView and used again to hide the keyboard before the address picker opens.
     */
    private InputMethodManager imm;

    /**
     * Created lazily by showNetDialog and then reused, so a second submit shows the same dialog
     * rather than a new one.
     */
    private CustomProgress customProgress;

    /**
     * Scratch list for the picture picker's result; it is filled in onResult and emptied again
     * before that callback returns.
     */
    private ArrayList<AlbumFile> mPicFiles = new ArrayList<>();
    /**
     * Picture paths shown by picAdapter: at most nine paths, plus one "" entry for the add tile
     * while fewer than nine are held.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * Video picker result and its paths; only index 0 is shown, played and uploaded.
     */
    private ArrayList<AlbumFile> mVideoFiles = new ArrayList<>();
    private ArrayList<String> mVideos = new ArrayList<>();

    /**
     * Parallel lists for the picker: options2Items.get(p) holds the cities of
     * options1Items.get(p), and options3Items.get(p).get(c) holds the districts of that city.
     */
    private ArrayList<AreaListBean.ListBeanXX> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreaBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();
    /**
     * Null until a non-empty area list arrives, so taps on the address field do nothing before
     * then.
     */
    private OptionsPickerView addressPickOptions;
    /**
     * Set only by the picker's select callback; if no address was chosen they stay null and go
     * into the submit map as they are.
     */
    private String proId, cityId, areaId;

    /**
     * Bound to mPics itself, so the grid is redrawn by changing mPics and calling
     * notifyDataSetChanged.
     */
    private ImageGridAdapter picAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_edt;
    }

    @Override
    protected void initView() {
        tvTitle.setText("完善用户资料");

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // getAreaList in initData runs on the presenter that is set and attached here.
        setMPresenter(new RegistPresenter(this));
        getMPresenter().attachView(this);

        // The video section starts with its add button showing and its preview hidden; selectVideo
        // and the delete tap switch between them.
        tvRegVideo.setVisibility(View.VISIBLE);
        rlRegVideo.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(getMContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyRegPic.setLayoutManager(manager);
        picAdapter = new ImageGridAdapter(getMContext(), R.layout.item_pic_grid, mPics);
        recyRegPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the "" add tile opens the picker; taps on a real picture do nothing.
                if ("".equals(mPics.get(position))) {
                    selectPic();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // An empty ParamsMap requests the area list; the answer comes back in onAreaListSuccess.
        ParamsMap map = new ParamsMap();
        getMPresenter().getAreaList(map);
    }

    /**
     * One handler for every bound click, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_reg_pic, R.id.tv_reg_video, R.id.iv_reg_video_delete, R.id.tv_reg_address, R.id.tv_reg_confirm,
            R.id.iv_reg_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reg_pic:
                selectPic();
                break;
            case R.id.tv_reg_video:
                selectVideo();
                break;
            case R.id.iv_reg_video_delete:
                // Clearing both lists makes the submit check see no video and lets the add button
                // show again.
                mVideoFiles.clear();
                mVideos.clear();
                tvRegVideo.setVisibility(View.VISIBLE);
                rlRegVideo.setVisibility(View.GONE);
                break;
            case R.id.tv_reg_address:
                if (addressPickOptions != null) {
                    // The keyboard is hidden first so it does not sit over the picker wheels.
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    addressPickOptions.show();
                }
                break;
            case R.id.tv_reg_confirm:
                // inputValidate comes from BaseActivity and is given the five text fields; the
                // media checks below run only when it passes.
                if (validateData()) {
                    ParamsMap map = new ParamsMap();
                    map.add("realName", ecvRegName.getValue());
                    map.add("contactPhone", ecvRegPhone.getValue());
                    map.add("province", proId);
                    map.add("city", cityId);
                    map.add("district", areaId);
                    map.add("address", ecvRegArea.getValue());
                    map.add("remark", ecvRegGuimo.getValue());

                    // only the "add" placeholder left means no picture was chosen
                    if (mPics.size() < 1 || (mPics.size() == 1 && "".equals(mPics.get(0)))) {
                        showToast("请选择图片");
                        return;
                    } else if (mVideos.isEmpty()) {
                        showToast("请选择视频");
                        return;
                    }
                    // Drops the add tile so the parts array is sized on real paths. With three
                    // paths plus "", the array below gets 3 + 1 = 4 slots: pictures in 0–2 and the
                    // video in 3.
                    if (mPics.contains("")) {
                        mPics.remove("");
                    }
                    // One slot per picture plus a last slot for the video; every part is sent
                    // under the form field name "file".
                    MultipartBody.Part[] fileParts = new MultipartBody.Part[mPics.size() + 1];
                    if (mPics.size() > 0) {
                        for (int i = 0; i < mPics.size(); i++) {
                            if (!mPics.get(i).equals("")) {
                                File file = new File(mPics.get(i));
                                RequestBody mfile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), mfile);
                                fileParts[i] = part;
                            }
                        }
                    }

                    // The checks above returned early when mVideos was empty, so by this point a
                    // video part is built.
                    MultipartBody.Part videoPart = null;
                    if (!mVideos.isEmpty()) {
                        File file = new File(mVideos.get(0));
                        RequestBody mfile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        videoPart = MultipartBody.Part.createFormData("file", file.getName(), mfile);
                        file.exists();
                    }
                    // Puts the video in the last slot, index mPics.size(), which depends on the
                    // add tile still being out of the list here.
                    fileParts[mPics.size()] = videoPart;
                    // The add tile goes back once the parts are built, so the grid still matches
                    // its list if the upload fails.
                    if (mPics.size() < 9) {
                        mPics.add("");
                    }
                    // The request runs through the presenter, and the dialog opened next is closed
                    // in onFail or onUserPerfectSuccess.
                    getMPresenter().getUserPerfect(map, fileParts);
                    showNetDialog();
                }
                break;
            case R.id.iv_reg_video:
                // The preview is visible only while mVideos holds a path, so index 0 exists when
                // it is tapped.
                Intent intent = new Intent(getMContext(), GPVideoPlayerActivity.class);
                intent.putExtra("url", mVideos.get(0));
                startActivity(intent);
                break;
        }
    }

    /**
     * Touches outside do not dismiss the dialog, so it stays up until a presenter callback closes
     * it.
     */
    public void showNetDialog() {
        if (customProgress == null) {
            customProgress = new CustomProgress(getMContext(), R.style.Custom_Progress);
        }
        customProgress.setContentView(R.layout.progress_custom);
        customProgress.setCanceledOnTouchOutside(false);
        customProgress.show();
    }

    private void selectPic() {
        // selectCount is 10 minus the list size because the list usually holds the add tile as
        // well: with three paths plus "", 10 − 4 = 6 more can be picked, reaching nine.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .widget(getWidget("图片选择"))
                .columnCount(3)
                .selectCount(10 - mPics.size())
                .checkedList(mPicFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mPicFiles.clear();
                        mPicFiles.addAll(result);
                        // Each pass strips the add tile first so the size check counts only real
                        // paths. With seven held and four picked, two are added and the toast
                        // shows on the third.
                        for (int i = 0; i < mPicFiles.size(); i++) {
                            if (mPics.contains("")) {
                                mPics.remove("");
                            }
                            // Stops adding once 9 pictures are held, the limit the toast names.
                            if (mPics.size() >= 9) {
                                ToastUtils.show(getMContext(), "图片最多上传9张");
                                break;
                            }
                            mPics.add(mPicFiles.get(i).getPath());
                        }
                        // The add tile returns only while there is room, so a full grid of nine
                        // offers no tenth.
                        if (!mPics.contains("") && mPics.size() < 9) {
                            mPics.add("");
                        }
                        // An empty list shows the text button; otherwise the grid is shown.
                        if (mPics.isEmpty()) {
                            tvRegPic.setVisibility(View.VISIBLE);
                            recyRegPic.setVisibility(View.GONE);
                        } else {
                            tvRegPic.setVisibility(View.GONE);
                            recyRegPic.setVisibility(View.VISIBLE);
                        }
                        // Cleared here, so between picks mPicFiles holds nothing.
                        mPicFiles.clear();
                        picAdapter.notifyDataSetChanged();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancelling changes no data; it only sets which of the button or the grid
                        // is visible.
                        if (mPics.isEmpty()) {
                            tvRegPic.setVisibility(View.VISIBLE);
                            recyRegPic.setVisibility(View.GONE);
                        } else {
                            tvRegPic.setVisibility(View.GONE);
                            recyRegPic.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    private void selectVideo() {
        // The limits work out to 15 × 60 × 1000 = 900000 ms, which is fifteen minutes, and 50 ×
        // 1024 × 1024 = 52428800 bytes.
        Album.video(this)
                .multipleChoice()
                .camera(true)
                .widget(getWidget("视频选择"))
                .columnCount(2)
                .selectCount(1)
                .limitDuration(15 * 60 * 1000)
                .limitBytes(50 * 1024 * 1024)
                .checkedList(mVideoFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // A new result replaces the old video rather than adding to it.
                        mVideoFiles.clear();
                        mVideos.clear();
                        mVideoFiles.addAll(result);
                        for (int i = 0; i < mVideoFiles.size(); i++) {
                            mVideos.add(mVideoFiles.get(i).getPath());
                            if (mVideos.size() > 1) {
                                break;
                            }
                        }
                        // The thumbnail comes from the album's configured loader using the first
                        // path, and the preview then replaces the add button.
                        if (!mVideos.isEmpty()) {
                            AlbumLoader loader = Album.getAlbumConfig().getAlbumLoader();
                            loader.load(ivRegVideo, mVideos.get(0));
                            tvRegVideo.setVisibility(View.GONE);
                            rlRegVideo.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancelling keeps any earlier video and restores the matching view state.
                        if (!mVideos.isEmpty()) {
                            AlbumLoader loader = Album.getAlbumConfig().getAlbumLoader();
                            loader.load(ivRegVideo, mVideos.get(0));
                            tvRegVideo.setVisibility(View.GONE);
                            rlRegVideo.setVisibility(View.VISIBLE);
                        } else {
                            tvRegVideo.setVisibility(View.VISIBLE);
                            rlRegVideo.setVisibility(View.GONE);
                        }

                    }
                })
                .start();
    }

    /**
     * Checks only the text fields and the address label; pictures and video are checked at submit.
     */
    private boolean validateData() {
        return inputValidate(ecvRegName, ecvRegPhone, tvRegAddress, ecvRegArea, ecvRegGuimo);
    }

    /**
     * Sets the look of both pickers; only the title differs between the picture and video calls.
     */
    private Widget getWidget(String title) {
        return Widget.newDarkBuilder(getMContext())
                .title(title)
                .statusBarColor(getResources().getColor(R.color.red))
                .toolBarColor(getResources().getColor(R.color.red))
                .navigationBarColor(getResources().getColor(R.color.red))
                .mediaItemCheckSelector(Color.BLUE, Color.GREEN)
                .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                .buttonStyle(
                        Widget.ButtonStyle.newLightBuilder(getMContext())
                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                .build()
                )
                .build();
    }

    @Override
    public void onFail(String msg) {
        // The dialog is closed only if it exists and is showing, so a failure before any submit is
        // also handled.
        showToast(msg);
        if (customProgress != null && customProgress.isShowing()) {
            customProgress.dismiss();
        }
    }

    @Override
    public void onUserPerfectSuccess(String msg) {
        showToast(msg);
        if (customProgress != null && customProgress.isShowing()) {
            customProgress.dismiss();
        }
        // A successful submit ends the screen after the message is shown.
        finish();
    }

    @Override
    public void onAreaListSuccess(AreaListBean areaListBeans) {
        // A null result only shows a toast, so the picker stays unbuilt and the address field
        // stays inert.
        if (areaListBeans == null) {
            showToast("地址数据加载失败");
        } else {
            // Builds the three lists in one pass per province, so index p refers to the same
            // province in all three.
            options1Items.addAll(areaListBeans.getList());
            for (int i = 0; i < areaListBeans.getList().size(); i++) {
                ArrayList<AreaBean> CityList = new ArrayList<>();
                ArrayList<ArrayList<AreaBean>> AreaList = new ArrayList<>();
                for (int c = 0; c < areaListBeans.getList().get(i).getList().size(); c++) {
                    String CityId = areaListBeans.getList().get(i).getList().get(c).getId();
                    String CityName = areaListBeans.getList().get(i).getList().get(c).getName();
                    AreaBean CityBean = new AreaBean();
                    CityBean.setAreaId(CityId);
                    CityBean.setAreaName(CityName);
                    CityList.add(CityBean);
                    ArrayList<AreaBean> City_AreaList = new ArrayList<>();
                    // A city with a null or empty district list gets one blank entry, so the third
                    // wheel has an index 0 and the select callback finds an AreaBean with an empty
                    // id.
                    if (areaListBeans.getList().get(i).getList().get(c).getList() != null && areaListBeans.getList().get(i).getList().get(c).getList().size() != 0) {
                        for (int d = 0; d < areaListBeans.getList().get(i).getList().get(c).getList().size(); d++) {
                            String AreaId = areaListBeans.getList().get(i).getList().get(c).getList().get(d).getId();
                            String AreaName = areaListBeans.getList().get(i).getList().get(c).getList().get(d).getName();
                            AreaBean areaBean = new AreaBean();
                            areaBean.setAreaId(AreaId);
                            areaBean.setAreaName(AreaName);
                            City_AreaList.add(areaBean);
                        }
                    } else {
                        AreaBean areaBean = new AreaBean();
                        areaBean.setAreaId("");
                        areaBean.setAreaName("");
                        City_AreaList.add(areaBean);
                    }

                    AreaList.add(City_AreaList);
                }
                options2Items.add(CityList);
                options3Items.add(AreaList);
            }
            // An empty list leaves addressPickOptions null.
            if (!options1Items.isEmpty()) {
                initAddress();
            }
        }
    }


    /**
     * Builds the picker with its colours and sizes, then loads the three lists into it.
     */
    private void initAddress() {
        //条件选择器初始化
        addressPickOptions = new OptionsPickerView.Builder(getMContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three wheel indices index the parallel lists directly; the ids go to the
                // submit map and the names are joined with no separator for display.
                proId = options1Items.get(options1).getId();
                cityId = options2Items.get(options1).get(options2).getAreaId();
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaId();
                tvRegAddress.setText(options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText());
            }
        })
                .setCancelColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.white))
                .setTitleText("省市(区)县")
                .setTitleColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.red))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .build();
        addressPickOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Inner class, so its delete handler can edit mPics, the text button and picAdapter directly.
     */
    public class ImageGridAdapter extends CommonAdapter<String> {
        private Context mContext;

        public ImageGridAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
            this.mContext = context;
        }

        @Override
        protected void convert(ViewHolder holder, final String dataBean, final int position) {
            final ImageView iv = (ImageView) holder.getView(R.id.iv);
            final ImageView del = (ImageView) holder.getView(R.id.iv_delete);
            // The "" entry draws the add icon and has no delete button.
            if (dataBean.equals("")) {
                iv.setImageResource(R.mipmap.ico_img_add);
                del.setVisibility(View.GONE);
            } else {
                if (dataBean.contains("http")) {
                    GlideUtils.load(mContext, dataBean, iv);
                } else {
                    GlideUtils.load(mContext, "file://" + dataBean, iv);
                }
                del.setVisibility(View.VISIBLE);
            }
            // The add tile shows its word; the delete word goes with the delete button.
            holder.getView(R.id.tv_add).setVisibility(dataBean.equals("") ? View.VISIBLE : View.GONE);
            // The delete label follows the visibility just set on the delete icon, so both show
            // only on real pictures.
            holder.getView(R.id.tv_delete).setVisibility(del.getVisibility());
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Strips the add tile first so it can be put back at the end of the list.
                    for (int i = 0; i < mPics.size(); i++) {
                        if (mPics.get(i).equals("")) {
                            mPics.remove(i);
                        }
                    }
                    for (int i = 0; i < mPics.size(); i++) {
                        if (mPics.get(i).equals(dataBean)) {
                            // Stepped back, so a copy right after it is checked too.
                            mPics.remove(i--);
                            if (mPicFiles.contains(dataBean)) {
                                mPicFiles.remove(dataBean);
                            }
                        }
                    }
                    // Re-adds the add tile, since removing a picture leaves room for another.
                    mPics.add("");
                    // A size of 1 means only the add tile is left, so the text button replaces the
                    // grid.
                    if (mPics.size() == 1) {
                        tvRegPic.setVisibility(View.VISIBLE);
                        recyRegPic.setVisibility(View.GONE);
                    } else {
                        tvRegPic.setVisibility(View.GONE);
                        recyRegPic.setVisibility(View.VISIBLE);
                    }
                    picAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
