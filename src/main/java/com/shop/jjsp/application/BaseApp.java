/*
 * Application subclass that installs MultiDex and keeps itself in a static instance for
 * getContext. On creation it sets the default SmartRefreshLayout header and footer, then
 * initializes the Album picker with MediaLoader, the ZoomMediaLoader preview with TestImageLoader,
 * and JPush in debug mode.
 */
package com.shop.jjsp.application;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.liuzq.imagepreview.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shop.jjsp.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

public class BaseApp extends MultiDexApplication {
    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    public static BaseApp instance;
    /**
     * Starts empty; nothing in this class assigns it.
     */
    public static String token = "";
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes from secondary dex files can load before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the initializers below can already reach getContext.
        instance = this;
        initWholeConfigure();

        Album.initialize(
                AlbumConfig
                        .newBuilder(this)
                        .setAlbumLoader(new MediaLoader())
                        .build()
        );

        ZoomMediaLoader.getInstance().init(new TestImageLoader());

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    private void initWholeConfigure(){
        //配置下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each layout that asks for a header, giving it a white background and
                // grey text colours.
                layout.setPrimaryColorsId(R.color.white, R.color.color_666666);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //配置上拉加载
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

}
