/*
 * Builds a static map image URL centred on and marked at the point string given to each instance,
 * and provides a data-binding adapter that loads any image URL into an ImageView through Glide.
 */
package com.alviren.todo.viewmodel;

import android.databinding.BindingAdapter;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenroro.R;

/**
 * The id is held per instance, so each instance builds its URL from its own id.
 */
public class ImageViewModel {
    static Fragment fragment;
    String spoint;
    public ImageViewModel(String id) {
        fragment = fragment;
        spoint = id;
    }

    public String getImageUrl() {
        // The same id fills both center and markers, so the single marker sits at the map centre;
        // the id is joined in as is, without URL encoding.
        String url="http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE&width=400&height=236&center="+ spoint+
                "&markers="+ spoint+"&zoom=15&markerStyles=m,A,0xFF0000";
        return url;
    }

    /**
     * Data binding calls this for views with an imageUrl attribute; one drawable serves as both
     * the loading placeholder and the error image, and DiskCacheStrategy.ALL keeps results in the
     * disk cache.
     */
    @BindingAdapter("bind:imageUrl")

    public static void loadImage(ImageView view, String imageUrl) {
        Glide.with(view.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.staticimage1)
                .error(R.drawable.staticimage1).into(view);
    }
}
