package com.zenroro.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.activity.live.ViewBuilder;
import com.zenroro.adapter.PhotoAdapter;
import com.zenroro.model.base.Photo;
import com.zenroro.org.activity.SelectPersonAct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the app's screens: the loading dialog of BaseRxAppAct, the toolbar, and the results of the
 * photo picker, photo pager and person picker that a form (viewBuilder) started.
 */
public class BaseAct extends BaseRxAppAct {
    /**
     * Request code of the person picker started by a form's person field.
     */
    public static final int REQUEST_CODE_PERSON = 3;

    protected Toolbar toolbar;
    protected ViewBuilder viewBuilder;
    /**
     * Field ("formid") of the last picker a form field started, for a result that does not name it.
     */
    private String pendingFormid;

    /**
     * Shows the layout's toolbar as the action bar with the given title and a back arrow.
     */
    protected void initToolbar(String title) {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            setTitle(title);
            return;
        }
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Hides the progress bar of base_act once the form is loaded.
     */
    protected void hideProgressBar() {
        View progress = findViewById(R.id.base_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (intent.hasExtra("formid")) {
            pendingFormid = intent.getStringExtra("formid");
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || viewBuilder == null) {
            return;
        }
        String formid = data.hasExtra("formid") ? data.getStringExtra("formid") : pendingFormid;
        if (formid == null) {
            return;
        }
        switch (requestCode) {
            case PhotoAdapter.REQUEST_CODE_AD:
                Photo photo = viewBuilder.getUploadPhoto().get(formid);
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photo != null && photos != null) {
                    photo.getSelectedPhotos().addAll(photos);
                    photo.getPhotoAdapter().notifyDataSetChanged();
                }
                break;
            case PhotoAdapter.REQUEST_CODE_PV:
                keepPhotos(viewBuilder.getUploadPhoto().get(formid), data.getStringArrayListExtra("SELECTED_PHOTOS"));
                break;
            case REQUEST_CODE_PERSON:
                String keys = data.getStringExtra(SelectPersonAct.KEY_SELECTED);
                String names = data.getStringExtra(SelectPersonAct.NAME_SELECTED);
                viewBuilder.getFormParams().put(formid, keys);
                View view = viewBuilder.getViewById(formid);
                if (view != null) {
                    TextView field = view.findViewById(R.id.base_field);
                    field.setText(names);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The pager hands back the photos left after deletions; remote ones come back with
     * "&size=full" appended, as PhotoAdapter sent them.
     */
    private void keepPhotos(Photo photo, List<String> kept) {
        if (photo == null || kept == null) {
            return;
        }
        Iterator<String> it = photo.getSelectedPhotos().iterator();
        while (it.hasNext()) {
            String path = it.next();
            if (!kept.contains(path) && !kept.contains(path + "&size=full")) {
                it.remove();
            }
        }
        photo.getPhotoAdapter().notifyDataSetChanged();
    }
}
