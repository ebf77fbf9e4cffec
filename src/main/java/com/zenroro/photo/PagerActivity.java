package com.zenroro.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;

import java.io.File;
import java.util.ArrayList;

/**
 * 照片浏览：左右翻看 "photos"（网址或本地路径），从 "current_item" 开始。"show_delete" 时可删除当前照片，
 * 返回时以 "SELECTED_PHOTOS" 交回剩下的照片（和 "formid"）。
 */
public class PagerActivity extends BaseAct {
    private static final int MENU_DELETE = 1;

    private ArrayList<String> photos;
    private boolean showDelete;
    private ViewPager pager;
    private PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_pager_act);
        photos = getIntent().getStringArrayListExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        showDelete = getIntent().getBooleanExtra("show_delete", false);
        initToolbar("");
        pager = findViewById(R.id.photo_pager);
        adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        int current = getIntent().getIntExtra("current_item", 0);
        if (current > 0 && current < photos.size()) {
            pager.setCurrentItem(current, false);
        }
        updateTitle();
    }

    private void updateTitle() {
        String title = photos.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + photos.size();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showDelete) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "删除").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DELETE) {
            if (!photos.isEmpty()) {
                photos.remove(pager.getCurrentItem());
                adapter.notifyDataSetChanged();
                if (photos.isEmpty()) {
                    finish();
                } else {
                    updateTitle();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        if (showDelete) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("formid", getIntent().getStringExtra("formid"));
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = photos.get(position);
            Object model = path.startsWith("http") ? path : new File(path);
            Glide.with(PagerActivity.this).load(model)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Glide.clear((View) object);
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
