/*
 * Lays out a read-only detail screen inside mLayout. addView writes one problem record as labelled
 * text rows, then a photo block and, when the record has a latitude, a map image. addViews clears
 * the layout and rebuilds it from a form's field list. It picks a widget for each field first by
 * display type and then by field id, and it records each photo field in uploadPhoto under its
 * field id.
 */
package com.valronex;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.valronex.model.ProblemList;
import com.valronex.model.SelectFile;
import com.zenroro.base.view.BaseTextView;
import com.zenroro.base.view.CheckBoxView;
import com.zenroro.base.view.MapView;
import com.zenroro.base.view.PhotoView;
import com.zenroro.base.view.TextAreaView;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Photo;
import com.zenroro.xchd.model.Xchd;

import java.util.Map;

import org.jsoup.helper.StringUtil;

public class ViewProblemBuilder extends com.zenroro.activity.live.ViewBuilder{

    /**
     * The container that every row is appended to, supplied by the caller.
     */
    LinearLayout mLayout;

    public ViewProblemBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout=mLayout;
    }

    /**
     * Rows appear in the order they are added, so reordering these calls reorders the screen.
     */
    public void addView(ProblemList.ResultBean tousu) {
        View mc = BaseTextView.addTextView(context, "河道名称", tousu.getRName());
        mLayout.addView(mc);
        View bm = BaseTextView.addTextView(context, "行政区", tousu.getOrgname());
        mLayout.addView(bm);
        View neirong = BaseTextView.addTextView(context, "日期", tousu.getCreatedatetime());
        mLayout.addView(neirong);
        View shijian = BaseTextView.addTextView(context, "巡查人员", tousu.getUsername());
        mLayout.addView(shijian);
        View renyuan = BaseTextView.addLongTextView(context, "问题", tousu.getProblem());
        mLayout.addView(renyuan);
        View description = BaseTextView.addLongTextView(context, "问题描述", tousu.getDescription());
        mLayout.addView(description);
        View promode = BaseTextView.addTextView(context, "处理方式", tousu.getPromode());
        mLayout.addView(promode);
        View prostatus = BaseTextView.addTextView(context, "问题状态", tousu.getProstatus());
        mLayout.addView(prostatus);
        // The photo block is built from the record's picture list through a SelectFile, with a
        // bare Formfield that carries only the label.
        SelectFile selectFile2 = new SelectFile(context,"fdsf", false);
        selectFile2.addFiles(tousu.getZhaoPian1());
        Formfield formfield = new Formfield();
        formfield.setLabelname("照片");
        View addView = PhotoView.addPhotoView(context,selectFile2,formfield);
        mLayout.addView(addView);
        // 有坐标时显示地图
        if (!StringUtil.isBlank(tousu.getLat())) {
            addView = MapView.createImage2(context, tousu.getLng() +","+ tousu.getLat());
            mLayout.addView(addView);
        }
    }


    @Override
    public void addViews(Data jsondata) {
        // Clearing first keeps repeated calls from stacking duplicate rows. formParams and formfields
        // are replaced by the data's own values.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        // With no fields the layout stays empty, but formParams has still been replaced.
        if(formfields==null|| formfields.isEmpty()){
            return;
        }

        for(Formfield formfield:formfields){
            View addView;
            //照片
            if(formfield.getDisplaytype()==7){
                Photo photo2 = new Photo(context,formfield.getId(), false);
                photo2.addPhotos(formParams.get(formfield.getId()),formParams);
                uploadPhoto.put(formfield.getId(), photo2);
                addView = PhotoView.addPhotoView(context,photo2,formfield);
                mLayout.addView(addView);
            }else if(formfield.getDisplaytype()==3 || formfield.getDisplaytype()==2){//3 2
                addView = TextAreaView.addTextAreaView(context,formfield);
                mLayout.addView(addView);
            }else{
                // Any field that is not a photo or text area is chosen by id. Ids not listed below
                // fall through to a plain text row.
                switch (formfield.getId()){
                    case "ut_xchd_hmpfwqk":
                        // Builds a comma list from each idValues entry whose key maps to "1" in
                        // formParams, so two such entries X and Y give "X,Y,". A blank result adds
                        // no view.
                        String data = "";
                        for (Map.Entry<String, String> entry : Xchd.ResultBean.idValues.entrySet()) {
                            if("1".equals(formParams.get(entry.getKey())))
                                data = data + entry.getValue()+",";
                        }
                        if(!StringUtil.isBlank(data)) {
                            addView = CheckBoxView.createAll(context,data);
                            mLayout.addView(addView);
                        }
                        break;
                    // These ids are shown nowhere on this screen.
                    case "ut_xchd_hzzawqk":
                    case "ut_xchd_hawjqk":
                    case "ut_xchd_hdyjqk":
                    case "ut_xchd_hdywqk":
                    case "ut_xchd_styy":
                    case "ut_xchd_pskwbs":
                    case "ut_xchd_jiluren":
                    case "ut_xchd_didian":
                    case "ut_xchd_promode":
                    case "ut_xchd_leixing":
                    case "ut_xchd_istrue":
                        break;
                    // Either id triggers the map, but the image always uses ut_problem_lng and
                    // ut_problem_lat whatever this field's own id is. For example, lng "120.1" and
                    // lat "30.2" give "120.1,30.2".
                    case "ut_xchd_zuobiao":
                    case "ut_problem_lng":
                        if (formParams.get(formfield.getId()) != null && formParams.get(formfield.getId()).length() > 0) {
                            addView = MapView.createImage2(context, formParams.get("ut_problem_lng") + "," +formParams.get("ut_problem_lat"));
                            mLayout.addView(addView);
                        }
                        break;
                    // The latitude has no row of its own because it is drawn by the longitude case
                    // above.
                    case "ut_problem_lat":
                        break;
                    default:
                        //普通文本
                        addView = BaseTextView.addTextView(context,formfield);
                        mLayout.addView(addView);
                        break;
                }
            }
        }
    }


    /**
     * The extra view goes after the generated rows and is wiped by the next addViews call, which
     * clears the layout first.
     */
    public void addMoreViews(View view) {
        mLayout.addView(view);
    }
}
