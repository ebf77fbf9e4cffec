/*
 * Tracks the media entries of one form field, holding remote URLs built from attachment ids
 * alongside local paths of newly picked files in one list that a FileAdapter displays. Entries
 * starting with "http" count as already uploaded; every other entry is a local file to send. On
 * submit, getDataPart turns local entries into multipart parts named after the field id and
 * records them in images, while updateFiles writes the attachment ids of remote entries,
 * comma-joined, into the form parameters under the same id. After editing the list, change() tells
 * the adapter to redraw.
 */
package com.valronex.model;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.socks.library.KLog;
import com.valronex.adapter.FileAdapter;
import com.zenroro.base.utils.PicUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jsoup.helper.StringUtil;

public class SelectFile {
    /**
     * 多媒体编号 formparams使用
     */
    private String id;
    /**
     * 所选多媒体文件列表
     */
    private ArrayList<String> selectedFiles = new ArrayList<>();
    /**
     * 使用该字段 辅助提交 formparams
     */
    public Map<String, String> images = new ArrayMap<>();
    /**
     * URL -> attachment id for entries loaded by addFiles(String, Map)
     */
    private Map<String, String> urlIds = new ArrayMap<>();

    private Context mContext;
    /**
     * 多媒体适配器
     */
    private FileAdapter photoAdapter;

    /**
     * The adapter is given this object's selectedFiles list; after edits to that list, change()
     * notifies it.
     */
    public SelectFile(Context mContext, String id, boolean isShowDel) {
        this.id = id;
        this.mContext = mContext;
        photoAdapter = new FileAdapter(mContext, selectedFiles, id, isShowDel);
    }

    /**
     * Splits data on commas and skips the literal piece "null". For example, "12,null,34" with
     * imgfiles {"34": "img/a.jpg"} adds two URLs: a download URL carrying attachid 12, and the
     * file base plus "img/a.jpg" for 34. Each URL is also mapped back to its id in urlIds.
     * imgfiles must be non-null whenever data is non-empty.
     */
    public void addFiles(String data, Map<String, String> imgfiles) {
        if (data != null && data.length()>0) {
            String[] files = data.split(",");
            for (String file : files) {
                if(!file.equals("null")){
                    String url = "http://files.example:18089/filedownload.do?download=1&attachid="+file;
                    if(imgfiles.get(file) != null && !"".equals(imgfiles.get(file))){
                        url = "http://files.example:18089/"+imgfiles.get(file);
                    }
                    selectedFiles.add(url);
                    urlIds.put(url, file);


                }

            }
        }
        Log.d("SelectFile", selectedFiles.toString());
    }

    /**
     * Appends entries as given without touching urlIds, so local paths later become uploads, and
     * any http entry falls back to the text after its last "=" in updateFiles.
     */
    public void addFiles(List<String> data) {
        if (data != null && data.size()>0) {
            for (String file : data) {
                selectedFiles.add(file);
            }
        }
        Log.d("SelectFile", selectedFiles.toString());
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    public void change(){
        getPhotoAdapter().notifyDataSetChanged();
    }

    public FileAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    /**
     * Takes non-http entries in list order. With field id "p" and three local files, the part
     * names are "pfile_0", "pfile_01" and "pfile_02". images is never cleared here, so keys from
     * an earlier, longer call stay in it.
     */
    public void getDataPart(MultipartBody.Builder builder) {
        List<String> lfiles = new ArrayList<>();
        if (!selectedFiles.isEmpty()) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (!selectedFiles.get(i).startsWith("http")) {
                    lfiles.add(selectedFiles.get(i));
                }
            }
        }
        if (!lfiles.isEmpty()) {
            for (int i = 0; i < lfiles.size(); i++) {
                if(i==0){
                    images.put(id + "file_0", lfiles.get(i));
                    createBody(id + "file_0", lfiles.get(i),builder);

                }else{
                    images.put(id + "file_0"+i, lfiles.get(i));
                    createBody(id + "file_0" +i, lfiles.get(i),builder);
                }
            }
        }
    }

    /**
     * 添加提交的多媒体文件参数
     */
    public void createBody(String id, String value,MultipartBody.Builder builder) {
        // The parameter id shadows the field. Any path containing ".mp4" sends the raw file; every
        // other path sends what PicUtil.getSmallBitmap returns for it. Both cases use the MIME
        // type guessed from the file name.
        File file = new File(value);

        if (value.indexOf(".mp4") > -1) {
            //上传的文件包含.mp4
            builder.addFormDataPart(id,file.getName(),RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));
        } else {
            //非.mp4文件则为图片
            builder.addFormDataPart(id,file.getName(),RequestBody.create(MediaType.parse(guessMimeType(file.getName())), PicUtil.getSmallBitmap(value)));
        }
        KLog.d("提交参数", id + ":" + value);
    }


    /**
     * URL-encodes the name before asking the JDK's file-name map, which matches on the extension.
     * An extension it doesn't know yields "application/octet-stream". UTF-8 is always supported,
     * so the catch does not fire in practice.
     */
    public static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }



    /**
     * Does nothing when the list is empty. Otherwise it always writes the key id, even if every
     * entry is local and no ids are joined, and removes "attachIds" plus id only in that branch.
     */
    public void updateFiles(Map<String, String> formParams) {

        List<String> httpfiles = new ArrayList<>();
        if (!selectedFiles.isEmpty()) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (selectedFiles.get(i).startsWith("http")) {
                    // An entry loaded by addFiles uses its attachment id; otherwise keeps the text
                    // after the last "=", which is the attachid; an entry with no "=" is kept whole.
                    String f = selectedFiles.get(i);
                    httpfiles.add(urlIds.containsKey(f) ? urlIds.get(f) : f.substring(f.lastIndexOf("=")+1));
                }
            }
            formParams.put(id,StringUtil.join(httpfiles,","));
            formParams.remove("attachIds"+id);
        }
    }
}
