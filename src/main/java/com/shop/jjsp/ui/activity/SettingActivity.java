/*
 * Runs the settings screen: it loads and edits the user's profile, checks for a newer app version,
 * downloads and installs it, and logs the user out. Profile work goes through PersonInfoPresenter,
 * which answers through the PersonInfoContract.View callbacks here. initView creates and attaches
 * the presenter that initData, the click handler and onActivityResult all use. Album picks and
 * name edits come back through onActivityResult, which hands them to the presenter. A newer server
 * version leads from onAppBaseSuccess to downLoadApk, which runs getFileFromServer on a worker
 * thread and then installApk; the install happens only when isSignedLikeApp accepts the archive.
 */
package com.shop.jjsp.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.FileLoadOneBean;
import com.shop.jjsp.bean.PersonInfoBean;
import com.shop.jjsp.interfaces.OnDialogItemSelectListener;
import com.shop.jjsp.interfaces.OnLoginDismissListener;
import com.shop.jjsp.mvp.contract.PersonInfoContract;
import com.shop.jjsp.mvp.presenter.PersonInfoPresenter;
import com.shop.jjsp.ui.fragment.LoginDialogFragment;
import com.shop.jjsp.utils.AppUtils;
import com.shop.jjsp.utils.DialogManager;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.utils.PicUtils;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.utils.ToastUtils;
import com.shop.jjsp.utils.photocrop.CropImageUtils;
import com.shop.jjsp.view.CircleImageView;
import com.shop.jjsp.view.CommonProgressDialog;
import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Settings screen whose presenter results arrive through the View callbacks below; the static
 * download and install helpers keep no state of the screen.
 */
public class SettingActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.View {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_unlogin)
    TextView tvUnlogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * The presenter must be set and attached here, before initData or any click uses it. The
     * version label is the installed versionName with a "v" prefix, so "1.2.0" shows as "v1.2.0".
     */
    @Override
    protected void initView() {
        tvTitle.setText("设置");
        setMPresenter(new PersonInfoPresenter(this));
        getMPresenter().attachView(this);
        tvVersion.setText("v"+AppUtils.getVersionName(getMContext()));
    }

    @Override
    protected void setListener() {

    }

    /**
     * Asks for the profile with an empty "isSign" value; the answer comes back in
     * onPersonInfoSuccess or onFail. onUpdatePersonInfoSuccess calls this again so that the screen
     * shows what the server now holds.
     */
    @Override
    protected void initData() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("isSign", "");
        getMPresenter().getPersonInfo(paramsMap);
    }

    @OnClick({R.id.iv_back, R.id.iv_img, R.id.tv_name, R.id.tv_address,R.id.tv_yszc,R.id.ll_version,R.id.tv_unlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_img:
                // Position 0 takes a photo and position 1 opens the album; the album result comes
                // back under Constants.REQUEST_CODE_ALBUM and is handled in onActivityResult.
                DialogManager.showSelectDialog(this, new String[]{"拍照", "从相册选择"}, "", new OnDialogItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        if (position == 0) {
                            CropImageUtils.getInstance().takePhoto(SettingActivity.this);
                        } else if (position == 1) {
                            // 打开自带相册
                            PicUtils.openAlbumToSelectSinglePic(SettingActivity.this, 1, 1, 500, 500, Constants.REQUEST_CODE_ALBUM);
                        }
                    }
                });

                break;
            case R.id.tv_name:
                // Request code 100 pairs with the onActivityResult branch, which also needs result
                // code 100 before it saves the returned name.
                Intent intent = new Intent(getMContext(), EditNameActivity.class);
                intent.putExtra("userName",tvName.getText().toString().trim());
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_address:

                Intent intent1 = new Intent(getMContext(), AddressActivity.class);
                intent1.putExtra("MineMark",1);
                startActivity(intent1);


                break;
            case R.id.tv_yszc:
                Intent intent2 = new Intent(getMContext(), WebViewDetailActivity.class);
                intent2.putExtra("type","2");
                startActivity(intent2);
                break;
            case R.id.ll_version:
                // Sends no parameters; the version and contact data come back in onAppBaseSuccess.
                ParamsMap paramsMap = new ParamsMap();
                getMPresenter().getAppBase(paramsMap);
                break;
            case R.id.tv_unlogin:
                showLogoutDialog();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads only the first selected path, as a multipart part named "head" that carries the
        // file's own name; the new image URL comes back in onUpdatePicSuccess.
        if (requestCode == Constants.REQUEST_CODE_ALBUM && resultCode == RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            File file = new File(pathList.get(0));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("head", file.getName(), requestFile);
            getMPresenter().getUpdatePic(body);
        } else if (requestCode == 100 && resultCode == 100) {
            String userName = data.getStringExtra("userName");
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.add("userName", userName);
            paramsMap.add("isSign", "");
            getMPresenter().updataPersonInfo(paramsMap);

        }
    }

    /**
     * Shows a confirm dialog with two buttons; only the second one ends the session.
     */
    private void showLogoutDialog() {
        final NormalDialog dialog = new NormalDialog(getMContext());
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#efefef"))//
                .cornerRadius(5)//
                .content("確定退出登陸?")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#222222"))//
                .dividerColor(Color.parseColor("#F0F0F0"))//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#222222"), Color.parseColor("#222222"))//
                .btnPressColor(Color.parseColor("#F0F0F0"))//
                .widthScale(0.85f)//
                .showAnim(new ZoomInEnter())//
                .dismissAnim(new ZoomOutExit())//
                .show();
        // The listeners follow button order: the first only closes the dialog and leaves the
        // stored login untouched.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {

                    @Override
                    public void onBtnClick() {
                        // Logout clears the stored session flags before the login dialog opens.
                        // The dialog instance is shared through Constants until it is dismissed.
                        PreUtils.putString("isLogin", "0");
                        PreUtils.putString("userToken", "");
                        PreUtils.putString("userId", "");
                        dialog.dismiss();
                        // Only one login dialog is kept in Constants; it is created the first time
                        // it is needed and reused after that.
                        if (Constants.loginDialogFragment == null) {
                            Constants.loginDialogFragment = LoginDialogFragment.newInstance();
                        }
                        Constants.loginDialogFragment.show(getSupportFragmentManager(), "LOGIN");
                        // Closing the login dialog ends this screen whether or not the user logged
                        // in again; Constants lets go of the dialog, and so of this screen.
                        Constants.loginDialogFragment.setOnDismissListener(new OnLoginDismissListener() {
                            @Override
                            public void OnLoginDismiss() {
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Any presenter failure only shows its message and changes nothing on screen.
     */
    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onPersonInfoSuccess(PersonInfoBean personCenterBean) {

        // Falls back to the mine_img placeholder while the avatar loads, or when it can't be
        // loaded.
        GlideUtils.load(getMContext(), personCenterBean.getUserModel().getUserHead(), ivImg, R.mipmap.mine_img);
        tvName.setText(personCenterBean.getUserModel().getUserName());

    }

    @Override
    public void onUpdatePersonInfoSuccess(String msg) {
        // After a successful edit the profile is fetched again, so the name shown is the server's
        // copy rather than the one typed.
        showToast(msg);
        initData();

    }

    @Override
    public void onUpdatePicSuccess(FileLoadOneBean fileLoadBean, String msg) {
        showToast(msg);
        // Shows the URL returned by the upload straight away, without fetching the profile again.
        GlideUtils.load(getMContext(), fileLoadBean.getImg_url(), ivImg, R.mipmap.mine_img);
    }

    @Override
    public void onAppBaseSuccess(AppBaseBean appBaseBean) {
        // The contact phone and WeChat values are saved before the version check, so they are
        // stored even when no update is offered.
        PreUtils.putString("appTel",appBaseBean.getTel());
        PreUtils.putString("appWx",appBaseBean.getWechat());

        final String verNo= appBaseBean.getAndroidversion();
        final String verUrl= appBaseBean.getAndroidurl();
        final String verContent= appBaseBean.getAndroidupdatecontent();
        final String appUpdate= appBaseBean.getAndroidForcedupdate();
        final String versionName = AppUtils.getVersionName(getMContext());

        // Version strings are compared part by part as numbers, so "1.3" is newer than "1.2.10";
        // a part counts by its leading digits ("1-rc" as 1, "beta" as 0) and a missing one as 0.
        if(!TextUtils.isEmpty(verNo)&&!TextUtils.isEmpty(versionName)) {
            String[] repStr=verNo.split("\\.");
            String[] repStr2=versionName.split("\\.");
            int newer = 0;
            // The loop stops at the first part that differs. For example, with server "2.0.1" and
            // installed "2.0": parts 0 and 1 are equal, then part 2 compares 1 with a missing 0,
            // so newer becomes 1 and the update dialog appears.
            for (int i = 0; newer == 0 && i < Math.max(repStr.length, repStr2.length); i++) {
                // The "0" prefix lets a part with no leading digits parse as 0; without it,
                // parsing an empty string would throw NumberFormatException.
                long part = i < repStr.length ? Long.parseLong("0" + repStr[i].replaceAll("\\D.*", "")) : 0;
                long part2 = i < repStr2.length ? Long.parseLong("0" + repStr2[i].replaceAll("\\D.*", "")) : 0;
                newer = Long.compare(part, part2);
            }
            // An equal or older server version gives the "already up to date" toast.
            if(newer > 0) {
                final NormalDialog dialog = new NormalDialog(getMContext());
                dialog.isTitleShow(false)//
                        .bgColor(Color.parseColor("#efefef"))//
                        .cornerRadius(5)//
                        .title("版本更新")//
                        .content(verContent)//
                        .contentGravity(Gravity.LEFT)//
                        .contentTextColor(Color.parseColor("#222222"))//
                        .dividerColor(Color.parseColor("#F0F0F0"))//
                        .btnText("取消","確定")//
                        .btnTextSize(15.5f, 15.5f)//
                        .btnTextColor(Color.parseColor("#222222"), Color.parseColor("#222222"))//
                        .btnPressColor(Color.parseColor("#F0F0F0"))//
                        .widthScale(0.85f)//
                        .showAnim(new ZoomInEnter())//
                        .dismissAnim(new ZoomOutExit())//
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // Only the exact value "1" makes Cancel end the whole process;
                                // with any other value Cancel just closes the dialog.
                                if(appUpdate.equals("1")) {
                                    System.exit(0);
                                }
                            }
                        },
                        new OnBtnClickL() {

                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // The download starts only if both storage permissions are already
                                // granted; otherwise this tap only asks for them under code 100
                                // and downloads nothing.
                                if (AndPermission.hasPermission(getMContext(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // 有权限
                                    downLoadApk(getMContext(), verUrl);
                                } else {
                                    // 申请权限
                                    AndPermission.with(getMContext())
                                            .requestCode(100)
                                            .permission(
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send();
                                }
                            }
                        });
            }else{
                showToast("已是最新版本");
            }
        }

    }


    /**
     * Static, so it relies only on the given context. The progress dialog can't be closed by
     * touching outside it, so it stays up until the worker thread closes it.
     */
    public static void downLoadApk(final Context context, final String path) {
        final CommonProgressDialog mDialog = new CommonProgressDialog(context);
        // 水平进度条
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("正在下载更新...");
        mDialog.show();
        // Download and install run on a worker thread; a failure closes the progress dialog and
        // tells the user that the update did not download.
        new Thread() {
            @Override
            public void run() {
                try {
                    // getFileFromServer updates the dialog's progress as bytes arrive. After it
                    // returns there is a one-second pause, then the dialog closes and the file
                    // goes to installApk, which may decline the file without any message.
                    File file = getFileFromServer(path, mDialog);
                    sleep(1000);
                    mDialog.dismiss();
                    installApk(context, file);
                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.dismiss();
                            ToastUtils.show(context, "下载更新失败");
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Needs external storage; otherwise it throws, which downLoadApk reports as a failed download.
     */
    public static File getFileFromServer(String path, CommonProgressDialog pd)
            throws Exception {
        // 监听下载进度

        if (AppUtils.sdCardIsAvailable()) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connection attempt has a 5 second limit; reads have none set here.
            conn.setConnectTimeout(5 * 1000);
            // The progress maximum is the Content-Length header, which HttpURLConnection reports
            // as -1 when the server doesn't send one.
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The download always goes to the same "jjsp.apk" in the storage root, so each update
            // overwrites the last.
            File file = new File(Environment.getExternalStorageDirectory(),
                    "jjsp.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024 * 2];
            int len;
            int total = 0;
            // The streams close and the connection ends whether or not the download completes.
            try {
                // Progress is the running byte total: after three full 2048-byte reads it stands
                // at 6144.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                }
            } finally {
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
            return file;
        } else {
            // Without external storage there is nowhere to download to: the update fails.
            throw new FileNotFoundException("external storage unavailable");
        }

    }

    /**
     * Hands the archive to the system installer only after isSignedLikeApp accepts it; otherwise
     * it returns and nothing is shown.
     */
    protected static void installApk(Context context, File file) {
        if (!isSignedLikeApp(context, file)) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.shop.jjsp.ui.provider.FileProvider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context passed in need not be an Activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            context.startActivity(install);
        }else{
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }

    }

    /**
     * Accepts the archive only when it parses, names this app's package, carries at least one
     * signature, and its signature array equals the installed app's element by element and in the
     * same order.
     */
    private static boolean isSignedLikeApp(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static File file;
}
