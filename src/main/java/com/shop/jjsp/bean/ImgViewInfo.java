/*
 * Carries one picture into the image previewer as a Parcelable: the url comes from the
 * constructor, and the thumbnail's on-screen Rect is set later through setBounds. writeToParcel
 * and the Parcel constructor handle the same two fields in the same order, url then bounds, and
 * CREATOR rebuilds instances from that parcel.
 */
package com.shop.jjsp.bean;

import android.graphics.Rect;
import android.os.Parcel;

import com.liuzq.imagepreview.IThumbViewInfo;

/**
 * One picture handed to the image previewer: its url and the bounds of its thumbnail on screen.
 */
public class ImgViewInfo implements IThumbViewInfo {
    private String url;
    /**
     * Null until setBounds is called; writeParcelable and readParcelable carry a null Rect through
     * the parcel as null.
     */
    private Rect mBounds;

    public ImgViewInfo(String url) {
        this.url = url;
    }

    protected ImgViewInfo(Parcel in) {
        url = in.readString();
        // Must read in the exact order writeToParcel wrote: string first, then the Rect.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    /**
     * Android finds this through the public static CREATOR field when it unparcels an ImgViewInfo.
     */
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
