package com.alviren.viewmodel;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenroro.R;

/**
 * Binding adapters of the list and photo layouts.
 */
public class ViewBindingAdapter {

    @BindingAdapter({"adapter"})
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Photos: a local path or a server address, cropped to the view.
     */
    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.abs_pic)
                .error(R.drawable.abs_pic_broken).into(view);
    }

    /**
     * Module and camera icons, shown whole.
     */
    @BindingAdapter({"imageUrl2"})
    public static void loadImage2(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.abs_pic)
                .error(R.drawable.abs_pic_broken).into(view);
    }
}
