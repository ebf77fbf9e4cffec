/*
 * Builds read-only rows inside a given LinearLayout. addView lays out a fixed sequence of labelled
 * text rows, two photo rows and an optional map image straight from a complaint bean. addViews
 * instead renders a generic form from a Data object, choosing each row's widget by display type
 * and field id. It stores formParams, formfields and photos in fields inherited from ViewBuilder.
 * addMoreViews appends extra views after either.
 */
package com.alviren.tousu.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alviren.tousu.model.Complaint;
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

import java.util.Map;

import org.jsoup.helper.StringUtil;

public class ViewComplaintBuilder extends ViewBuilder {

    /**
     * Every row this builder produces is added to this layout; addViews empties it first, but
     * addView does not.
     */
    LinearLayout mLayout;


    public ViewComplaintBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout = mLayout;

    }

    /**
     * Rows appear in the order of the calls below. tousu must be non-null, because each getter is
     * called with no check. Calling this twice appends a second copy, since the layout is not
     * cleared.
     */
    public void addView(Complaint.ResultBean tousu) {
                View mc = BaseTextView.addTextView(context, "河道名称", tousu.getRivername());
                mLayout.addView(mc);



               View bm= BaseTextView.addTextView(context, "行政区",tousu.getOrgname());
                mLayout.addView(bm);

               View neirong= BaseTextView.addTextView(context, "投诉内容",tousu.getContent());
                mLayout.addView(neirong);

                SelectFile selectFile1 = new SelectFile(context, "fdsf", false);
                selectFile1.addFiles(tousu.getZhaoPian1());
                // This Formfield carries only the label text for the photo row.
                Formfield formfield=new Formfield();
                formfield.setLabelname("照片");
                View addView = PhotoView.addPhotoView(context,selectFile1,formfield);
                mLayout.addView(addView);

               View addr= BaseTextView.addTextView(context, "问题地点",tousu.getLocation());
                mLayout.addView(addr);

               View  prostatus= BaseTextView.addTextView(context, "问题状态",tousu.getProstatus());
                mLayout.addView(prostatus);

               View  shijian= BaseTextView.addTextView(context, "投诉时间",tousu.getCreatetime());
                mLayout.addView(shijian);

              View  renyuan= BaseTextView.addTextView(context, "投诉人",tousu.getUsername());
                mLayout.addView(renyuan);

               View phone= BaseTextView.addTextView(context, "联系号码",tousu.getPhone());
                mLayout.addView(phone);

               View  dealcontent= BaseTextView.addTextView(context, "回复",tousu.getDealcontent());
                mLayout.addView(dealcontent);

                SelectFile selectFile2 = new SelectFile(context, "fdsf", false);
                selectFile2.addFiles(tousu.getZhaoPian2());

                Formfield formfield2=new Formfield();
                formfield2.setLabelname("处理照片");
                View  clphone= PhotoView.addPhotoView(context,selectFile2,formfield2);
                mLayout.addView(clphone);


                View  dealusername= BaseTextView.addTextView(context, "处理人",tousu.getDealusername());
                mLayout.addView(dealusername);

                View  dealtime= BaseTextView.addTextView(context, "处理时间",tousu.getDealtime());
                mLayout.addView(dealtime);

                // The map row is added only when the latitude is non-blank; the longitude is not
                // checked. The image gets lng then lat joined by a comma, e.g. lng 120.1 and lat
                // 30.2 give 120.1,30.2.
                if (!StringUtil.isBlank(tousu.getLat())){
                     addView = MapView.createImage2(context, tousu.getLng() + "," + tousu.getLat());
                    mLayout.addView(addView);
                }

    }
    @Override
    public void addViews(Data jsondata) {
        // Clearing first lets addViews run again with new data without duplicating rows.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        if (formfields != null && !formfields.isEmpty()) {
            for (Formfield formfield : formfields) {
                View addView;
                // Display type 7 makes a Photo from the field's value in formParams and also
                // records it in uploadPhoto under the field id.
                if (formfield.getDisplaytype() == 7) {// photo
                    Photo photo2 = new Photo(context, formfield.getId(), false);
                    photo2.addPhotos(formParams.get(formfield.getId()), formParams);
                    uploadPhoto.put(formfield.getId(), photo2);
                    addView = PhotoView.addPhotoView(context, photo2, formfield);
                    mLayout.addView(addView);
                } else if (formfield.getDisplaytype() == 3 || formfield.getDisplaytype() == 2) {
                    addView = TextAreaView.addTextAreaView(context, formfield);
                    mLayout.addView(addView);
                } else {
                        String data = "";
                        // All other types are chosen by field id: a few ids get special handling,
                        // a listed group is skipped, and the rest become plain text rows.
                        switch (formfield.getId()) {
                            case "ut_xchd_hmpfwqk":
                                // Collects the label of each idValues entry whose key has the
                                // value 1 in formParams, each followed by a comma. For example,
                                // entries A and B give A,B, and no match gives an empty string, so
                                // no row is added.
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
                            case "ut_problem_lat":
                                // These ids produce no row; ut_problem_lat is read only by the
                                // coordinate case below.
                                break;
                            case "ut_xchd_zuobiao":
                            case "ut_problem_lng":
                                // A map is added when the matched field's own value is non-empty.
                                // The image always uses ut_problem_lng and ut_problem_lat,
                                // whichever of the two ids matched.
                                if (formParams.get(formfield.getId()) != null && formParams.get(formfield.getId()).length() > 0) {
                                    addView = MapView.createImage2(context, formParams.get("ut_problem_lng") + "," + formParams.get("ut_problem_lat"));
                                    mLayout.addView(addView);
                                }
                                break;
                            default:
                                 addView = BaseTextView.addTextView(context, formfield);
                                mLayout.addView(addView);
                                break;
                        }
                }
            }
        }

    }

    /**
     * Appends a view after the rows already built, without clearing.
     */
    public void addMoreViews(View view) {
        mLayout.addView(view);
    }


}
