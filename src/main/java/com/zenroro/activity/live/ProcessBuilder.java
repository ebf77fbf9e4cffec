/*
 * Renders a read-only view of a submitted record into one LinearLayout, choosing a display view
 * per field instead of an input. addViews builds the full detail screen: an empty-state view when
 * the payload has no field list, an optional header for committed records, then photos, text
 * areas, a checkbox summary, a map and a phone row whose number getUser loads asynchronously.
 * addViews2 builds a smaller variant that skips more fields and draws the map only when the
 * coordinate is filled. Both clear the layout, replace the inherited formParams and formfields,
 * and register photos in the inherited uploadPhoto by field id.
 */
package com.zenroro.activity.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.base.utils.FormUtil;
import com.zenroro.base.view.BaseTextView;
import com.zenroro.base.view.CheckBoxView;
import com.zenroro.base.view.MapView;
import com.zenroro.base.view.PhotoView;
import com.zenroro.base.view.TextAreaView;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.StringConverterFactory;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Photo;
import com.zenroro.model.base.User;
import com.zenroro.xchd.activity.BaseLayout;
import com.zenroro.xchd.model.Xchd;

import java.util.Map;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessBuilder extends ViewBuilder {

    LinearLayout mLayout;
    // 初始化函数，传入上下文和线性布局
    public ProcessBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout = mLayout;
    }

    @Override
    public void addViews(Data jsondata) {
        // 清除布局中的所有视图
        mLayout.removeAllViews();
        // 构建表单参数和字段列表
        formParams = jsondata.getFormparams();
        KLog.d(formParams);
        formfields = jsondata.getFormfields();
        // 动态生成每个表单字段的视图
        View addView;
        // A null field list shows only the empty-state view; an empty list takes the else branch
        // and adds nothing but the optional header.
        if (jsondata.getFormfields()==null){
            addView = TextAreaView.addTextEmptyView(context);
            mLayout.addView(addView);
        } else {
        // For a committed record a header built from the raw params is placed above all field
        // views.
        if (jsondata.isCommit()) {
            addView= BaseLayout.createWtView(context,jsondata.getFormparams());
            mLayout.addView(addView);
        }
        for (Formfield formfield : formfields) {
            // This id is tested before displaytype, so that field always uses addTextAreaView3
            // whatever its type.
            if (formfield.getId().equals("ut_tzgg_neirong")){
                addView = TextAreaView.addTextAreaView3(context, formfield);
                mLayout.addView(addView);
            } else
            if (formfield.getDisplaytype() == 7) {//为图片
                // The field's param value is handed to a Photo for this id, and the same Photo is
                // stored in uploadPhoto under that id.
                Photo photo = new Photo(context, formfield.getId(), false);
                photo.addPhotos(formParams.get(formfield.getId()), formParams);
                uploadPhoto.put(formfield.getId(), photo);
                addView = PhotoView.addPhotoView(context, photo,formfield);
                mLayout.addView(addView);
            } else if (formfield.getDisplaytype() == 3 || formfield.getDisplaytype() == 2) {//为多行文本
                addView = TextAreaView.addTextAreaView(context, formfield);
                mLayout.addView(addView);
            } else {
                //单行文本相应的特殊处理
                switch (formfield.getId()) {
                    // Single-line fields are switched on their id; each listed id with a bare
                    // break produces no view.
                    case "ut_xchd_pskwbs":
                        break;
                    case "ut_xchd_jiluren":
                        break;
                    case "ut_xchd_didian":
                        break;
                    // Collects the label of every idValues key whose param equals "1". For
                    // example, checked keys labelled A and B give "A,B," with a trailing comma.
                    // A key missing from formParams counts as unchecked. If nothing is checked,
                    // no view is added.
                    case "ut_xchd_hmpfwqk"://处理为复选框 其中的id包含在 Xchd.ResultBean.idValues中
                        String values = "";
                        for (Map.Entry<String,String> entry : Xchd.ResultBean.idValues.entrySet()) {
                            if ("1".equals(formParams.get(entry.getKey()))) {
                                values += entry.getValue() + ",";
                            }
                        }
                        if (!StringUtil.isBlank(values)) {
                            addView = CheckBoxView.createAll(context, values);
                            mLayout.addView(addView);
                        }
                        break;
                    case "ut_xchd_hzzawqk":
                        break;
                    case "ut_xchd_hawjqk":
                        break;
                    case "ut_xchd_hdyjqk":
                        break;
                    case "ut_xchd_hdywqk":
                        break;
                    case "ut_xchd_istrue":
                        break;
                    case "ut_xchd_styy":
                        break;
                    case "ut_problem_lng"://处理为地图
                    case "ut_xchd_zuobiao":
                        // Both ids draw the same map from ut_problem_lng and ut_problem_lat joined
                        // as "lng,lat"; for example 120.1 and 30.2 give "120.1,30.2". A missing
                        // param is concatenated as the text null, and a form holding both fields
                        // gets two identical maps.
                        addView =MapView.createImage2(context, formParams.get("ut_problem_lng") +","+ formParams.get("ut_problem_lat"));
                        mLayout.addView(addView);
                        break;
                    case "ut_river_zhiwu"://处理为添加河长手机号信息
                        // The row is inflated with no parent and added before the lookup, so its
                        // number text stays empty until getUser's response arrives.
                        addView= LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
                        TextView lablename=addView.findViewById(R.id.base_lablename);
                        lablename.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
                        lablename.setText("手机号码");
                        TextView tel=addView.findViewById(R.id.base_field);
                        mLayout.addView(addView);
                        // The user id comes from the ut_river_hezhang param, not from this field's
                        // own value.
                        getUser( formParams.get("ut_river_hezhang"),tel);
                        break;
                    case "ut_river_lxhm":
                        addView = BaseTextView.addPhoneTextView(context,formfield);
                        mLayout.addView(addView);
                        break;
                    default:
                        addView = BaseTextView.addTextView(context,formfield);
                        mLayout.addView(addView);
                        break;
                }
            }
        }}
    }

    /**
     * Looks up a user by id through viewFrom and writes that user's tel2 into the given TextView
     * once the response arrives.
     */
    public void getUser(String pid,TextView t) {
        retrofit2.Call<String> call =  ApiService.create(new StringConverterFactory()).viewFrom(pid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The raw response body is parsed into a User by FormUtil.setUser before its
                // number is shown.
                User user = FormUtil.setUser(response.body());
                t.setText(user.getTel2());
                // Tapping dials only when tel2 has more than 4 characters; for example "110" stays
                // plain text, while an 11-digit number becomes clickable. ACTION_DIAL opens the
                // dialer with the number filled in and does not place the call.
                if (user.getTel2()!=null&&user.getTel2().length()>4) {
                    t.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + user.getTel2()));
                            context.startActivity(intent);
                        }
                    });
                }
            }
            // A failed lookup is ignored, leaving the phone text empty.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    public void addViews2(Data jsondata) {
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        formfields = jsondata.getFormfields();
        // 动态生成每个表单字段的视图
        View addView;
        // A null or empty field list leaves the layout cleared and adds nothing, with no
        // empty-state view.
        if (formfields!=null && !formfields.isEmpty()) {
            for (Formfield formfield : formfields) {
                 if (formfield.getDisplaytype() == 7) {//为图片
                    Photo photo = new Photo(context, formfield.getId(), false);
                    photo.addPhotos(formParams.get(formfield.getId()), formParams);
                    uploadPhoto.put(formfield.getId(), photo);
                    addView = PhotoView.addPhotoView(context, photo,formfield);
                    mLayout.addView(addView);
                } else if (formfield.getDisplaytype() == 3 || formfield.getDisplaytype() == 2) {//为多行文本
                    addView = TextAreaView.addTextAreaView(context, formfield);
                    mLayout.addView(addView);
                } else {
                    //单行文本相应的特殊处理
                    switch (formfield.getId()) {
                        // Latitude gets no view of its own; it is only read when the longitude
                        // case builds the map.
                        case "ut_problem_lat":
                            break;
                        case "ut_xchd_promode":
                        case "ut_xchd_didian":
                        case "ut_xchd_leixing":
                        case "ut_xchd_hawjqk":
                        case "ut_xchd_hdyjqk":
                        case "ut_xchd_hdywqk":
                        case "ut_xchd_istrue":
                        case "ut_xchd_jiluren":
                        case "ut_xchd_pskwbs":
                        case "ut_xchd_styy":
                        case "ut_xchd_hzzawqk":
                            break;
                        case "ut_xchd_hmpfwqk"://处理为复选框 其中的id包含在 Xchd.ResultBean.idValues中
                            String values = "";
                            for (Map.Entry<String,String> entry : Xchd.ResultBean.idValues.entrySet()) {
                                if ("1".equals(formParams.get(entry.getKey()))) {
                                    values += entry.getValue() + ",";
                                }
                            }
                            if (!StringUtil.isBlank(values)) {
                                addView = CheckBoxView.createAll(context, values);
                                mLayout.addView(addView);
                            }
                            break;
                        case "ut_problem_lng"://处理为地图
                        case "ut_xchd_zuobiao":
                            // Unlike addViews, the map is drawn only when this field's own param
                            // is non-empty; for example an empty ut_problem_lng skips it even if
                            // ut_problem_lat is set.
                            if ( formParams.get(formfield.getId())!=null && formParams.get(formfield.getId()).length()>0) {
                                addView = MapView.createImage2(context, formParams.get("ut_problem_lng") + "," + formParams.get("ut_problem_lat"));
                                mLayout.addView(addView);
                            }
                            break;
                        default:
                            // In this variant ut_tzgg_neirong, ut_river_zhiwu and ut_river_lxhm
                            // all reach the plain text view, since it has no special handling for
                            // them.
                            addView = BaseTextView.addTextView(context,formfield);
                            mLayout.addView(addView);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Appends a caller-built view after whatever the layout already holds, without touching
     * formParams or formfields.
     */
    public void addMoreViews(View view) {
        mLayout.addView(view);
    }
}
