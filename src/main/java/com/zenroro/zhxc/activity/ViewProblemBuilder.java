/*
 * Builds read-only detail rows into a caller-supplied LinearLayout. addView walks fixed getters of
 * a PatrolProblemList.ResultBean and appends label/value rows, a photo section and, when a
 * latitude is present, a map image. addViews instead renders a generic form from Data: it clears
 * the layout, stores formparams and formfields in the inherited ViewBuilder fields, and picks a
 * view for each field by display type or by id. Rows appear in the order they are appended, and
 * addMoreViews lets callers place extra views after them.
 */
package com.zenroro.zhxc.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.valronex.model.SelectFile;
import com.zenroro.activity.live.ViewBuilder;
import com.zenroro.base.view.BaseTextView;
import com.zenroro.base.view.CheckBoxView;
import com.zenroro.base.view.MapView;
import com.zenroro.base.view.PhotoView;
import com.zenroro.base.view.TextAreaView;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Photo;
import com.zenroro.xchd.model.Xchd;
import com.zenroro.zhxc.model.PatrolProblemList;

import java.util.Map;

import org.jsoup.helper.StringUtil;

public class ViewProblemBuilder extends ViewBuilder {

    /**
     * Target container; every builder method appends into it.
     */
    LinearLayout mLayout;

    public ViewProblemBuilder(Context context, LinearLayout layout) {
        super(context);
        this.mLayout = layout;
    }

    /**
     * Appends without clearing mLayout, so a second call shows every row twice. The problem text
     * and its description use addLongTextView; the other values use single-line rows.
     */
    public void addView(PatrolProblemList.ResultBean tousu) {
        View mc = BaseTextView.addTextView(context, "巡查名称", tousu.getObjname());
        mLayout.addView(mc);

        View bm = BaseTextView.addTextView(context, "行政区", tousu.getOrgname());
        mLayout.addView(bm);

        View neirong = BaseTextView.addTextView(context, "日期", tousu.getCreatetime());

        mLayout.addView(neirong);
        View shijian = BaseTextView.addTextView(context, "巡查人员", tousu.getUsername());

        mLayout.addView(shijian);

        View renyuan = BaseTextView.addLongTextView(context, "问题", tousu.getProblems());

        mLayout.addView(renyuan);
        View description = BaseTextView.addLongTextView(context, "问题描述", tousu.getDescription());

        mLayout.addView(description);

        View promode = BaseTextView.addTextView(context, "处理方式", tousu.getPromode());

        mLayout.addView(promode);
        View prostatus = BaseTextView.addTextView(context, "问题状态", tousu.getProstatus());

        mLayout.addView(prostatus);

        SelectFile selectFile2 = new SelectFile(context, "fdsf", false);

        selectFile2.addFiles(tousu.getZhaoPian1());

        // This Formfield is created here only to carry the label for the photo section.
        Formfield formfield = new Formfield();

        formfield.setLabelname("照片");

        View addView = PhotoView.addPhotoView(context, selectFile2, formfield);

        mLayout.addView(addView);


        // The map is added only when latitude is non-blank. The coordinate text is longitude then
        // latitude, so lng 120.1 and lat 30.2 give "120.1,30.2".
        if (!StringUtil.isBlank(tousu.getLat())) {
            addView = MapView.createImage2(context, tousu.getLng() + "," + tousu.getLat());
            mLayout.addView(addView);
        }

    }

    @Override
    public void addViews(Data jsondata) {
        // Clearing first means a repeated call replaces the rows instead of stacking them.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        View addView;
        // A null or empty field list leaves the layout empty.
        if (formfields != null && !formfields.isEmpty()) {
            for (Formfield formfield : formfields) {
                // Display type 7 gets a photo view whose Photo is filled from formParams and kept
                // in uploadPhoto under the field id. Types 2 and 3 get a text area, and every
                // other field is handled by its id.
                if (formfield.getDisplaytype() == 7) {

                    Photo photo2 = new Photo(context, formfield.getId(), false);

                    photo2.addPhotos(formParams.get(formfield.getId()), formParams);

                    uploadPhoto.put(formfield.getId(), photo2);

                    addView = PhotoView.addPhotoView(context, photo2, formfield);

                    mLayout.addView(addView);

                } else if (formfield.getDisplaytype() == 3 || formfield.getDisplaytype() == 2) {
                    addView = TextAreaView.addTextAreaView(context, formfield);
                    mLayout.addView(addView);
                } else {
                    switch (formfield.getId()) {
                        case "ut_xchd_zuobiao":
                        case "ut_problem_lng":
                            // Either id adds one map built from ut_problem_lng and ut_problem_lat,
                            // whichever id matched. Only the matched field's own value is tested
                            // for non-emptiness.
                            if (formParams.get(formfield.getId()) != null && formParams.get(formfield.getId()).length() > 0) {
                                addView = MapView.createImage2(context, formParams.get("ut_problem_lng") + "," + formParams.get("ut_problem_lat"));
                                mLayout.addView(addView);
                            }
                            break;

                        // Latitude adds nothing itself; it is only read by the longitude case.
                        case "ut_problem_lat":
                            break;

                        case "ut_xchd_hmpfwqk":
                            // Collects the label of each idValues entry whose form value is "1",
                            // each followed by a comma, so checked labels A and B give "A,B,".
                            // Nothing is added when no entry is "1".
                            String data = "";
                            for (Map.Entry<String, String> entry : Xchd.ResultBean.idValues.entrySet()) {
                                if ("1".equals(formParams.get(entry.getKey()))) {
                                    data += entry.getValue() + ",";
                                }
                            }
                            if (!StringUtil.isBlank(data)) {
                                addView = CheckBoxView.createAll(context, data);
                                mLayout.addView(addView);
                            }
                            break;

                        // These ids fall through to the break and add no view.
                        case "ut_xchd_hawjqk":
                        case "ut_xchd_hdyjqk":
                        case "ut_xchd_hdywqk":
                        case "ut_xchd_pskwbs":
                        case "ut_xchd_hzzawqk":
                        case "ut_xchd_jiluren":
                        case "ut_xchd_leixing":

                        case "ut_xchd_didian":
                        case "ut_xchd_istrue":
                        case "ut_xchd_promode":
                        case "ut_xchd_styy":

                            break;
                        // Any id not listed above becomes a plain label/value row.
                        default:
                            addView = BaseTextView.addTextView(context, formfield);
                            mLayout.addView(addView);
                    }
                }
            }
        }

    }

    /**
     * Appends after whatever rows the builder methods have already added.
     */
    public void addMoreViews(View view) {
        mLayout.addView(view);
    }
}
