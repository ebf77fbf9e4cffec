/*
 * Shows a grid of attachments given as local paths or http URLs. Suffixes that PicUtil.isImage
 * accepts are drawn through Glide, and other files get a fixed icon. Tapping an image opens
 * PagerActivity with every path so the user can page through them, and the host gets the result
 * under REQUEST_CODE_PV. Tapping another file either downloads it with downAndOpenfile and then
 * hands it to openFile, or passes a local file straight to openFile. openFile builds an
 * ACTION_VIEW intent and starts it only when isIntentAvailable finds a default handler.
 */
package com.valronex.adapter;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.PhotoViewHolder> {
    public static final int REQUEST_CODE_AD = 1;
    public static final int REQUEST_CODE_PV = 2;
    /**
     * The constructor replaces this empty list with the caller's list itself, so changes the
     * caller later makes to that list appear here once the adapter is notified.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;
    private String id;
    /**
     * Only forwarded to PagerActivity as the "show_delete" extra.
     */
    boolean isShowDel=true;

    public FileAdapter(Context mContext, ArrayList<String> files, String id,boolean isShowDel){
        this.photoPaths = files;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.id=id;
        this.isShowDel=isShowDel;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_photo,parent,false);

        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        final String path = photoPaths.get(position);
        // Takes the text after the last dot, e.g. "/sdcard/a/report.docx" gives "docx". With no
        // dot, lastIndexOf is -1, so the whole path is returned.
        final String suffix=path.substring(path.lastIndexOf(".")+1,path.length());
        final String name=path.substring(path.lastIndexOf("=")+1,path.length());
        KLog.d(path);
        Log.d("suffix",suffix);


        if (!PicUtil.isImage(suffix)){
            // Cancels any Glide load still pending for this recycled view so it cannot later
            // overwrite the icon set below.
            Glide.clear(holder.ivPhoto);
            if(suffix .equalsIgnoreCase("mp4")){
                holder.ivPhoto.setImageResource(R.drawable.video_windowsmedia);
            }else{
                holder.ivPhoto.setImageResource(R.drawable.ico_word);
            }

        }else{
           Uri uri = null;
                if (path.startsWith("http")) {


                    // Only the displayed URL is rewritten; a click still downloads from the
                    // unmodified path.
                    String d1 = photoPaths.get(position).replace("filedownload.do", "static/action/Down");


                    Log.d("filedownload", d1);
                    uri = Uri.parse(d1);
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", new File(path));
                    } else {
                        uri = Uri.fromFile(new File(path));
                    }
                }
                Glide.with(mContext)
                        .load(uri)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_photo_black_48dp)
                        .error(R.drawable.ic_broken_image_black_48dp)
                        .into(holder.ivPhoto);


            }


        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mp4 and other non-image suffixes take this branch. openFile then ignores mp4
                // names, so tapping a remote video only downloads it.
                if (!PicUtil.isImage(suffix)){

                if (path.startsWith("http")) {

                    downAndOpenfile(mContext, path, name);
                }else {

                   // openFile expects the directory and file name separately and joins them again
                   // with File.separator.
                   openFile(mContext, new File(path).getParent(), new File(path).getName());
                }

                }else{
                    // preview photos
                    ArrayList<String> photoList = new ArrayList<String>();
                    // Every attachment, not just images, goes into the preview list, so
                    // "current_item" indexes the same positions as the adapter.
                    for(int i=0;i<photoPaths.size();i++){
                        if(photoPaths.get(i).indexOf("http://")>-1) {
                            photoList.add(photoPaths.get(i) + "&size=full");
                        }else {
                            photoList.add(photoPaths.get(i));
                        }
                    }
                    // The adapter's Context must be an Activity, because this intent is started
                    // through a cast to Activity for a result.
                    Intent intent = new Intent(mContext, PagerActivity.class);

                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", photoList);
                    intent.putExtra("formid", id);
                    intent.putExtra("show_delete",isShowDel);
                    ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE_PV);

                }


            }
        });

    }

    /**
     * Opens the file at path + separator + name. A name ending in mp4 (any case) does nothing.
     * Every other type is sent with the MIME type of its extension, or "application/msword" when
     * that type is unknown.
     */
    private static void openFile(Context mContext, String path, String name) {
        KLog.d(name);

        if (!name.substring(name.lastIndexOf(".") + 1, name.length()).equalsIgnoreCase("mp4")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Lets startActivity work even when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri = null;
                if (Build.VERSION.SDK_INT >= 23) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", new File(path+ File.separator + name));
                    // Grants the receiving app read access to the content URI; without it the
                    // viewer could not open the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(path+ File.separator + name));
                }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.US));
            intent.setDataAndType(uri, mimeType != null ? mimeType : "application/msword");
            // Checked first because startActivity throws ActivityNotFoundException when nothing
            // handles the intent; a toast naming the file is shown instead.
            if (isIntentAvailable(mContext, intent)) {
                mContext.startActivity(intent);
            } else {
                ToastUtil.with(mContext).show("没有打开" + name + "的程序，请下载相关程序");
            }
        }

    }

    public static void downAndOpenfile(final Context mContext, String path, final String name) {
        // Saves the download as the external storage directory, then "mqt", then name, which are
        // the same directory and name later passed to openFile.
        OkHttpUtils.get().url(path).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mqt", name) {
            // The dialog is built and shown when this callback object is created, as the request
            // is issued. Whichever of onError or onResponse runs closes it.
            MaterialDialog loadingDialog = new MaterialDialog.Builder(mContext).content("下载中...").progress(true, 0).show();

            @Override
            public void inProgress(float progress, long total) {
            }

            @Override
            public void onError(Call call, Exception e) {
                    // Nulled after dismiss so a later callback does not dismiss it twice. A
                    // failure closes the dialog and shows a message.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    ToastUtil.with(mContext).show("下载失败：" + name);

                }

            @Override
            public void onResponse(File response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                // Passes the directory and name rather than the returned File, so the opened path
                // is rebuilt from the same parts as the download target.
                openFile(mContext,Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mqt",name);
            }
        });
    }
    /**
     * 判断intent是否可用
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // Because of MATCH_DEFAULT_ONLY, only activities that accept CATEGORY_DEFAULT count, which
        // is why openFile adds that category.
        return resolveInfo.size() > 0;
    }


    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            // The selection overlay in the shared item layout is always hidden; this adapter keeps
            // no selection state.
            vSelected.setVisibility(View.GONE);
        }
    }
}
