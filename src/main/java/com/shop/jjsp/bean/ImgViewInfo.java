package com.shop.jjsp.bean;

import android.graphics.Rect;
import android.os.Parcel;

import com.liuzq.imagepreview.IThumbViewInfo;

/**
 * One picture handed to the image previewer: its url and the bounds the preview opens from.
 */
public class ImgViewInfo implements IThumbViewInfo {
    private String url;
    private Rect mBounds;
    // pictures only; the previewer asks for it anyway
    private String videoUrl;

    public ImgViewInfo(String url) {
        this.url = url;
    }

    protected ImgViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(videoUrl);
    }

    public static final Creator<ImgViewInfo> CREATOR = new Creator<ImgViewInfo>() {
        @Override
        public ImgViewInfo createFromParcel(Parcel source) {
            return new ImgViewInfo(source);
        }

        @Override
        public ImgViewInfo[] newArray(int size) {
            return new ImgViewInfo[size];
        }
    };
}
