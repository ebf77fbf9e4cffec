/*
 * Fills a LinearLayout with read-only rows. addView lays out a fixed set for one Hzxy.ResultBean:
 * title, category and content text, then an attachment row and a photo row. addViews instead walks
 * the form fields of a Data object, replacing the formParams and formfields held by ViewBuilder,
 * and picks a view for each field first by display type and then by id. addMoreViews appends any
 * view the caller builds.
 */
package com.zenroro.hzxy.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.valronex.model.SelectFile;
import com.zenroro.activity.live.ViewBuilder;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.base.view.BaseTextView;
import com.zenroro.base.view.CheckBoxView;
import com.zenroro.base.view.MapView;
import com.zenroro.base.view.PhotoView;
import com.zenroro.base.view.TextAreaView;
import com.zenroro.hzxy.model.Hzxy;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Photo;
import com.zenroro.xchd.model.Xchd;

import java.util.ArrayList;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class ViewHzxyBuilder extends ViewBuilder {
    LinearLayout mLayout;

    public ViewHzxyBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout=mLayout;
    }
    /**
     * Rows are appended after whatever the layout already holds; text values pass through
     * PicUtil.StringText first.
     */
    public void addView(Hzxy.ResultBean tousu){
        //标题
        View mc = BaseTextView.addTextView(context, "标题", PicUtil.StringText(tousu.getTitle()));
        mLayout.addView(mc);
        //类别
        View bm = BaseTextView.addTextView(context, "类别", PicUtil.StringText(tousu.getTp_text()));
        mLayout.addView(bm);

        //内容
        View neirong = BaseTextView.addTextView(context, "内容", PicUtil.StringText(tousu.getContent()));
        mLayout.addView(neirong);
        //附件
        ArrayList<String > pics=new ArrayList<>();
        // With null fileinfo the list stays empty, but the attachment row is still added below.
        // Each entry becomes one download link built from its id and objname.
        if (tousu.getFileinfo()!=null){
            for (int i=0;i<tousu.getFileinfo().size();i++){
                pics.add("http://files.example:18089/filedownload.do?download=1&attachid="+
                        tousu.getFileinfo().get(i).getId()+"&name="+tousu.getFileinfo().get(i).getObjname());

            }
        }

        SelectFile selectFile = new SelectFile(context, "fdsf", false);
        selectFile.addFiles(pics);
        Formfield formfield=new Formfield();
        formfield.setLabelname("附件");
        View addView2 = PhotoView.addPhotoView(context, selectFile, formfield);
        mLayout.addView(addView2);
        //图片
        SelectFile selectFile1 = new SelectFile(context, "img", false);
        selectFile1.addFiles(tousu.getCoverImg1());
        Formfield filed1=new Formfield(); filed1.setLabelname("照片");
        View addView1 = PhotoView.addPhotoView(context, selectFile1, filed1);
        mLayout.addView(addView1);


    }

    @Override
    public void addViews(Data jsondata) {
        // Clearing first makes each call replace the previous form instead of appending to it.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        // With no fields nothing is drawn, but formParams and formfields have already been replaced.
        if (formfields == null || formfields.isEmpty()) {return;}
        for (final Formfield formfield : formfields) {
            View addView;
            // Display type is checked before the id switch: 7 gives a photo row and 2 or 3 a text
            // area, so fields of these types never reach the id cases.
            if (formfield.getDisplaytype()==7){
                Photo photo = new Photo(context, formfield.getId(), false);
                photo.addPhotos(formParams.get(formfield.getId()), formParams);
                // Each photo field is registered in uploadPhoto under its id, replacing any
                // earlier entry with that id.
                uploadPhoto.put(formfield.getId(), photo);
                addView = PhotoView.addPhotoView(context, photo, formfield);
                mLayout.addView(addView);
                continue;
            }
            if (formfield.getDisplaytype()==3||formfield.getDisplaytype()==2){
                addView = TextAreaView.addTextAreaView(context, formfield);
                mLayout.addView(addView);
                continue;
            }
            switch (formfield.getId()){
                case "ut_xchd_hmpfwqk":
                    // Builds a comma list of the idValues values whose keys hold "1" in
                    // formParams. Example: with k1 mapped to A and k2 to B, and formParams k1 =
                    // "1" and k2 = "0", itemsid is "A," and one checkbox view is made; with
                    // nothing flagged no row is drawn.
                    String itemsid="";
                    for (Map.Entry<String, String> entry : Xchd.ResultBean.idValues.entrySet()) {
                        // A key missing from formParams, or holding null, counts as not flagged.
                        if ("1".equals(formParams.get(entry.getKey()))){
                            itemsid=itemsid+entry.getValue()+",";
                        }
                    }
                    if (!StringUtil.isBlank(itemsid)){
                        addView = CheckBoxView.createAll(context, itemsid);
                        mLayout.addView(addView);}
                    break;
                case "ut_xchd_hzzawqk":
                case "ut_xchd_hawjqk":
                case "ut_xchd_hdyjqk":
                case "ut_xchd_hdywqk":
                case "ut_xchd_styy":
                case "ut_xchd_pskwbs":
                case "ut_xchd_jiluren":
                case "ut_xchd_didian" :
                case "ut_xchd_promode":
                case "ut_xchd_leixing":
                case "ut_xchd_istrue":
                case "ut_problem_lat":
                    // these fields are not shown
                    break;
                // The coordinate field holds "lng,lat" itself; ut_problem_lng draws the map with
                // ut_problem_lat, which is skipped above.
                case "ut_xchd_zuobiao":
                case "ut_problem_lng":
                    // Drawn only when the field's own value is non-empty. For ut_problem_lng with
                    // lng 108.1 and lat 33.2 the map gets "108.1,33.2"; ut_xchd_zuobiao passes its
                    // value unchanged.
                    if (formParams.get(formfield.getId())!=null && (formParams.get(formfield.getId())).length()>0) {
                        addView = MapView.createImage2(context, formfield.getId().equals("ut_xchd_zuobiao") ? formParams.get(formfield.getId())
                                : formParams.get("ut_problem_lng") + "," + formParams.get("ut_problem_lat"));
                        mLayout.addView(addView);
                    }
                    break;
                default:
                    // Any other id gets a plain labelled text row built from the field.
                    addView = BaseTextView.addTextView(context, formfield);
                    mLayout.addView(addView);
                    break;
            }
        }
    }

    /**
     * Appends after the rows already built, so call it after addView or addViews to place the view
     * last.
     */
    public void addMoreViews(View view){mLayout.addView(view);}
 
}
