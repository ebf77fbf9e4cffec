/*
 * Builds photo fields whose chosen images are held in a Photo or SelectFile adapter rather than in
 * formParams. create picks a read-only grid for display mode "1", and otherwise an editable grid
 * with a picker button. It then removes the field's keys from formParams. The picker is started
 * for result under PhotoAdapter.REQUEST_CODE_AD, so the chosen photos come back to the hosting
 * Activity.
 */
package com.zenroro.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valronex.model.SelectFile;
import com.zenroro.R;
import com.zenroro.adapter.PhotoAdapter;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Photo;
import com.zenroro.photo.PickerActivity;

import java.util.Map;

/**
 * 拍照
 */
public class PhotoView {


    public static View addPhotoView2(final Context context, final Formfield formfield, final Photo photo) {

        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file4, null);
        ViewUtil.setLabel(formfield, fujianlayout);
        RecyclerView recyclerView = fujianlayout.findViewById(R.id.recycler_view);
        // Lays the photos out in a vertical staggered grid with three columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter belongs to the Photo object, so photos selected earlier reappear when this
        // view is rebuilt. The notify call then refreshes them.
        recyclerView.setAdapter(photo.getPhotoAdapter());
        ViewUtil.setLabel(formfield, fujianlayout);
        photo.getPhotoAdapter().notifyDataSetChanged();
        ImageView imageView = fujianlayout.findViewById(R.id.button_no_camera);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PickerActivity.class);
                // Passes a limit of 6, a camera flag and the field id (formid) to the picker as
                // extras.
                intent.putExtra("MAX_COUNT", 6);
                intent.putExtra("SHOW_CAMERA",true);
                intent.putExtra("formid", formfield.getId());
                ((Activity) context).startActivityForResult(intent, PhotoAdapter.REQUEST_CODE_AD);
            }
        });

        return fujianlayout;
    }


    /**
     * 只读模式展示已选照片，否则显示可选照片视图
     */
    public static View create(final Context context, final Formfield formfield, final Photo photo, final Map<String, String> formParams) {
        View view;
        if (formfield.getDisplaymode() != null && formfield.getDisplaymode().equals("1")) {
            view = addPhotoView(context, photo, formfield);
        } else {
            view = addPhotoView2(context, formfield, photo);
        }
        // Runs after the view is built and drops both keys. For id "f7", both "f7" and "f7file"
        // are removed from formParams.
        formParams.remove(formfield.getId());
        formParams.remove(formfield.getId()+"file");
        return view;
    }

    public static View addPhotoView(final Context context, final Photo photo, final Formfield formfield) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file_view, null);
        ViewUtil.setLabel(formfield, fujianlayout);
        // With no selected photos, the whole row becomes GONE and takes no space in the form.
        if (photo.getSelectedPhotos().size() == 0) {
            fujianlayout.setVisibility(View.GONE);
        } else {
            RecyclerView recyclerView = fujianlayout.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(photo.getPhotoAdapter());
        }
        return fujianlayout;
    }

    /**
     * Same as the Photo overload, but reads the selection and adapter from a SelectFile.
     */
    public static View addPhotoView(final Context context,  SelectFile selectFile, final Formfield formfield) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file_view, null);
        ViewUtil.setLabel(formfield, fujianlayout);
        if (selectFile.getSelectedFiles().size() == 0) {
            fujianlayout.setVisibility(View.GONE);
        } else {
            RecyclerView recyclerView = fujianlayout.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(selectFile.getPhotoAdapter());
        }
        return fujianlayout;
    }

}
