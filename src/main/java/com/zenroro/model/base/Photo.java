/*
 * Keeps one form field's photo entries in a single list and hands that list, with the field id, to
 * the PhotoAdapter built in the constructor. addPhotos appends remote entries built from
 * comma-separated attachment ids. Entries whose text does not start with "http" count as local
 * files. The "http" prefix is the only test that getImages uses to gather local files into a keyed
 * map. updateFiles uses the same test to write the remote entries' attachids back into the form
 * parameters under the field id.
 */
package com.zenroro.model.base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zenroro.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class Photo {

    private String id;
    /**
     * Holds remote URLs and local paths together, so callers tell them apart only by the "http"
     * prefix.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Public, but getImages clears and refills it on every call, so anything put here directly is
     * lost on the next call.
     */
    public Map<String,String> images = new HashMap<String,String>();

    private Context mContext;
    private PhotoAdapter photoAdapter;

    public Photo(Context mContext, String id,boolean isShowDel) {
        this.id = id;
        this.mContext = mContext;
        // The adapter gets this list object and the id, so entries later added through addPhotos
        // go into the list the adapter was given.
        photoAdapter = new PhotoAdapter(mContext, selectedPhotos, id,isShowDel);
    }

    public void addPhotos(String data,Map<String,String> imgfiles){
        if(data != null && data.length()>0){
            // For example, "12,null,15" splits into three parts, and only 12 and 15 become entries
            // because the literal text "null" is skipped.
            String[] files = data.split(",");
            for(String file:files) {
                if(!file.equals("null")) {
                    String url="http://files.example:18089/filedownload.do?download=1&attachid=" + file;
                    // When imgfiles maps the attachment id to a non-empty path, the URL is built
                    // from that path, replacing the download-by-attachid form. An empty-string
                    // mapping keeps the attachid form.
                    if(!"".equals(imgfiles.get(file))){
                        url="http://files.example:18089/"+imgfiles.get(file);
                    }
                    selectedPhotos.add(url);
                }
            }

        }
        // Logs the whole list after each call, including entries added by earlier calls.
        Log.d("Photo", selectedPhotos.toString()+"");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    public PhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    /**
     * Only entries not starting with "http" are collected. For id "img" the keys are "imgfile_0",
     * "imgfile_01", "imgfile_02" and so on. images is cleared first, so each call reflects only the
     * current local photos.
     */
    public Map<String,String> getImages() {
        images.clear();
        List<String> lfiles=new ArrayList<String>();
        if(!selectedPhotos.isEmpty()) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if(!selectedPhotos.get(i).startsWith("http")){
                    lfiles.add(selectedPhotos.get(i));
                }
            }
        }
        if(!lfiles.isEmpty()){
            for (int i = 0; i < lfiles.size(); i++) {
                // The first local file gets the suffix "file_0" with no index appended. From the
                // second on, the index is appended after "file_0", which is why the keys run
                // "file_0", "file_01", "file_02".
                if(i==0){
                    images.put(id+"file_0", lfiles.get(i));
                }else{
                    images.put(id+"file_0"+i, lfiles.get(i));
                }

            }
        }
        return images;
    }


    /**
     * Each remote entry is cut to its attachid (its URL also ends in "&filename=", see FormUtil).
     * Nothing changes when the list is empty.
     */
    public void updateFiles(Map<String, String> formParams) {
        List<String> httpfiles=new ArrayList<String>();
        if(!selectedPhotos.isEmpty()) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if(selectedPhotos.get(i).startsWith("http")){
                    // Uses only the attachid query parameter, so any other part of the URL is
                    // dropped. For example, two remote entries with attachids 12 and 15 give
                    // "12,15".
                    httpfiles.add(Uri.parse(selectedPhotos.get(i)).getQueryParameter("attachid"));
                }
            }
            formParams.put(id,StringUtil.join(httpfiles,","));
            // After the id key holds the joined attachid list, any "attachIds"+id entry in
            // formParams is removed.
            formParams.remove("attachIds"+id);
        }
    }
}
