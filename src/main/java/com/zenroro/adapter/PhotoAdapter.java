/*
 * Shows a list of attachment paths, each either a local file path or an http URL, as tiles. Image
 * files load through Glide, mp4 shows an audio icon, and other types show a generic file icon.
 * Tapping an image opens PagerActivity with the whole list for paging. Tapping a local non-image
 * opens it directly. A remote non-image is first downloaded into the "mqt" folder on external
 * storage and then opened by name. openFile does the opening for both cases: mp4 goes to
 * RecordButtonUtil, anything else to an ACTION_VIEW intent.
 */
package com.zenroro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zenroro.R;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.photo.PagerActivity;
import com.zenroro.widget.RecordButtonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int REQUEST_CODE_AD = 1;
    /**
     * Passed with the PagerActivity launch so the host activity can recognise that result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PV = 2;
    /**
     * The constructor replaces this initial list with the caller's own list, so the caller's
     * changes show up after a notify.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private String id;
    /**
     * Forwarded to PagerActivity as the "show_delete" extra.
     */
    boolean isShowDel = true;

    public PhotoAdapter(Context mContext, ArrayList<String> photoPaths, String id, boolean isShowDel) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
       // Forwarded to PagerActivity as the "formid" extra.
       this.id=id;
        this.isShowDel = isShowDel;
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        final String path = photoPaths.get(position);
        final String suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
        final String name = path.substring(path.lastIndexOf("=") + 1, path.length());

        Log.d("suffix", suffix);

        if (!PicUtil.isImage(suffix)) {
            // Clears any Glide request still bound to this recycled view, so it cannot replace the
            // icon set next.
            Glide.clear(holder.ivPhoto);
            if (suffix.equalsIgnoreCase("mp4")) {
                holder.ivPhoto.setImageResource(R.drawable.audio3);
            } else {
                holder.ivPhoto.setImageResource(R.drawable.ic_file);
            }

        } else {

            Uri uri;
            if (path.startsWith("http")) {
                String d1 = photoPaths.get(position).replace("filedownload.do", "static/action/Down");
                Log.d("filedownload", d1);
                uri = Uri.parse(d1);
            } else {
                // On API 23 and above, local files go through FileProvider with the package name
                // plus ".fileProvider" as authority. getUriForFile throws IllegalArgumentException
                // if no provider path covers the file.
                if (Build.VERSION.SDK_INT >= 23) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider",
                            new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
            }
            Glide.with(mContext)
                    .load(uri)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(holder.ivPhoto);


        }


        // The listener is set again on each bind, so it always captures this row's path, suffix,
        // name and position.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PicUtil.isImage(suffix)) {
                    if (path.startsWith("http")) {
                        downAndOpenfile(path, name);
                    } else {
                        openFile(new File(path).getParent(), new File(path).getName());
                    }
                } else {
                    ArrayList<String> photo = new ArrayList<>();
                    for (int i = 0; i < photoPaths.size(); i++) {
                        if (photoPaths.get(i).indexOf("http://") > -1) {
                            photo.add(photoPaths.get(i) + "&size=full");
                        } else {
                            photo.add(photoPaths.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, PagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", photo);
                    intent.putExtra("formid", id);
                    intent.putExtra("show_delete", isShowDel);

                    //进入大图模式
                    try {
                        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_PV);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * path is a directory and name a file inside it. "mp4" is played through RecordButtonUtil.
     * Anything else is sent to ACTION_VIEW with the MIME type of its extension, or
     * "application/msword" when that type is unknown.
     */
    private void openFile(String path, String name) {
        KLog.d(name);
        // Compares the extension case-insensitively, so "clip.MP4" is played as well.
        if (name.substring(name.lastIndexOf(".") + 1, name.length()).equalsIgnoreCase("mp4")) {
            RecordButtonUtil mAudioUtil = new RecordButtonUtil();
            mAudioUtil.setAudioPath(path + File.separator + name);
            mAudioUtil.startPlay();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Needed so startActivity can run from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 23) {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider",
                        new File(path + File.separator + name));
                // Lets the receiving app read the content URI it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(path + File.separator + name));
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.US));
            intent.setDataAndType(uri, mimeType != null ? mimeType : "application/msword");
            // Checking for a handler first avoids the ActivityNotFoundException that startActivity
            // would throw. When there is none, a toast is shown instead.
            if (isIntentAvailable(mContext, intent)) {
                mContext.startActivity(intent);
            } else {
                ToastUtil.with(mContext).show("没有打开" + name + "的程序，请下载相关程序");
            }
        }
    }


    /**
     * Downloads sendpath into the external-storage "mqt" folder under the given name. On success
     * it opens the file from that folder by the same name.
     */
    private void downAndOpenfile(final String sendpath, final String name) {
        File downloadDir = new File(Environment.getExternalStorageDirectory().
                getAbsolutePath() + File.separator
                + "mqt");
        // Stops before any request when the name would resolve outside the folder, for example
        // "../x.pdf".
        if (!isInsideFolder(downloadDir, name)) {
            return;
        }
        OkHttpUtils
                .get()
                .url(sendpath)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().
                        getAbsolutePath() + File.separator
                        + "mqt", name) {
                    // Field initialisers run when the callback object is built, so the progress
                    // dialog appears before the request starts.
                    MaterialDialog loadingDialog =
                            new MaterialDialog.Builder(mContext).content("下载中...")
                                    .progress(true, 0).show();

                    @Override
                    public void inProgress(float progress, long total) {
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                        // Dismissed and nulled on both paths, so a second call does nothing.
                        // Errors show a toast.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        ToastUtil.with(mContext).show("下载失败");
                    }

                    @Override
                    public void onResponse(File response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Reopens the file by folder and name rather than from the response File,
                        // so both must point to the same place.
                        openFile(Environment.getExternalStorageDirectory().
                                getAbsolutePath() + File.separator
                                + "mqt", name);

                    }
                });
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * keeps "/sdcard/mqtx/a" from matching base "/sdcard/mqt". A name of "" or "." resolves to the
     * base itself and gives false. An I/O failure also gives false.
     */
    private static boolean isInsideFolder(File base, String name) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, name).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    /**
     * The selection overlay is hidden once at creation, and nothing in the adapter shows it again.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            vSelected.setVisibility(View.GONE);
        }
    }
}
