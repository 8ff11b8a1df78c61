package com.shop.jjsp.application;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Image loader of the album picker: loads pictures and video thumbnails with Glide.
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Pictures and videos both load by file path.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        // With an Activity context, Glide cancels the load when that screen is destroyed.
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
