/*
 * Holds static, process-wide state and constants. These cover live references to the main and
 * order-submit screens, counters and location strings that screens share, page size, request
 * codes, and cache directory paths. The cache path calls AppUtils.getApplicationContext() during
 * class loading, so this class must first be used after that context exists. The paths are built
 * once, on first load.
 */
package com.shop.jjsp.base;

import android.os.Environment;

import com.shop.jjsp.MainActivity;
import com.shop.jjsp.ui.activity.OrderSubmitActivity;
import com.shop.jjsp.ui.fragment.LoginDialogFragment;
import com.shop.jjsp.utils.AppUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * Read by SubscriberCallBack on a 1002 response to start RegistEdtActivity. While it is null,
     * that redirect is skipped.
     */
    public static MainActivity mainActivity;
    public static LoginDialogFragment loginDialogFragment = null;
    /**
     * SubscriberCallBack finishes this screen and sets the field back to null on a 1002 response.
     */
    public static OrderSubmitActivity orderSubmitActivity = null;
    public static int POSITION = 0;
    public static int SHOPCAR_COUNT = 0;
    public static String Attr_value_items = "";
    public static String MY_ADDRESS = "郑州市";
    public static String LOCATION_LAT = "";
    public static String LOCATION_LON = "";
    /**
     * Items per page for list requests.
     */
    public static final int PAGE_SIZE = 15;  //分页大小
    //项目的名称
    public static final String PROJECT_NAME = "MULU";
    public static final String DB_NAME = "unit.db";

    /**
     * 以下是一些的常量命名
     */
    public static final int REQUEST_CODE_ALBUM = 10000;// 相册选择的请求码
    /**
     * The three request codes differ, so album, crop and camera results can be told apart when
     * they return.
     */
    public static final int REQUEST_CODE_CROP = 10001;// 裁剪的请求码
    public static final int REQUEST_CODE_CAMERA = 10002;// 拍照的请求码

    public static final String IMAGE_NAME_TAKE_PIC =  "takePhoto.jpg";// 照片文件名

    /**
     * 以下是项目一些的缓存的目录
     */

    /*系统的cache目录*/
    public static final String BASE_SYSTEM_CACHE_URL = AppUtils.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "data";

    /*系统网络的请求缓存目录*/
    public static final String NETWORK_CACHE = BASE_SYSTEM_CACHE_URL + File.separator + "NetWorkCache";
    /*系统一些文件缓存存放目录*/
    public static final String BASE_FILE_CACHE_URL = Environment.getExternalStorageDirectory().toString() + File.separator + PROJECT_NAME;
    /*图片保存目录*/
    public static final String IMAGE_CACHE = BASE_FILE_CACHE_URL + File.separator + "image" + File.separator + "temp";
    /*视频保存目录*/
    public static final String VIDEO_CACHE = BASE_FILE_CACHE_URL + File.separator + "video" + File.separator + "temp";
    /*下载文件保存的目录*/
    public static final String FILE_DOWNLOAD_PATH = BASE_FILE_CACHE_URL + File.separator + "download";

    /**
     * Fixed-size list from Arrays.asList: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> list_data = Arrays.asList("1", "2", "3", "4", "5");

}
