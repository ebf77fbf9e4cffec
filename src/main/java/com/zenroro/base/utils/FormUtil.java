/*
 * Turns server responses for forms into parameter maps and model objects. getFormParams parses
 * form HTML with Jsoup and gathers attachment links, hidden fields, inputs, textareas, spans,
 * buttons and selects into one key-to-value map through elements2params. getData and getData2
 * split a response body on @@@@@@, pick one Data from the leading JSON list by index, attach that
 * map and copy view settings and values into each Formfield. getData2 instead expands the fields
 * into one suffixed copy per matched row. setUser reads user details from fixed element ids.
 */
package com.zenroro.base.utils;

import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenroro.model.base.BaseComment;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Formviewfield;
import com.zenroro.model.base.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Response;

public class FormUtil {
    /**
     * CSS selectors for the inputs and textareas of the form with id mainForm, filled once when
     * the class loads.
     */
    public static List<String> FORMPROCESS = new ArrayList<String>();

    static {
        FORMPROCESS.add("form[id=mainForm] input");
        FORMPROCESS.add("form[id=mainForm] textarea");
    }

    private static final String TAG = "FormUtil";
    /**
     * Spans are keyed by id with their text, and every other element is keyed by name through
     * input. Later elements overwrite earlier ones with the same key. For a select named dept with
     * options A (1) and B (2, selected), the result holds dept=2 and
     * dept+select=["A","B"]@@["1","2"].
     */
    public static Map<String, String> elements2params(Elements elements) {

        Map<String, String> params = new HashMap<String, String>();
        for (Element ele : elements) {
            if ("span".equalsIgnoreCase(ele.tagName()))
            {
                params.putAll(span(ele));
            }
            else
            {
                params.putAll(input(ele));
            }
            if ("select".equalsIgnoreCase(ele.tagName()))
            {

                // Only the first selected option is used, and it overwrites the value input()
                // stored under the same name.
                Elements els = ele.select("option[selected]");
                if(els!=null&&els.size()>0)
                    params.put(ele.attr("name"), els.first().val());

                // Option texts and values are stored as two JSON arrays joined by "@@"
                Elements options = ele.select("option");
                String[] opname = new String[options.size()];
                String[] opvalue = new String[options.size()];
                for (int i=0; i < options.size();i++)
                {
                    opname[i]=options.get(i).text();
                    opvalue[i]=options.get(i).val();
                }

                Gson gson = new Gson();
                String name = gson.toJson(opname);
                String value= gson.toJson(opvalue);
                params.put(ele.attr("name")+"+select", name+"@@"+value);
            }
        }
        return params;
    }

    public static Map<String, String> span(Element ele) {

        Map<String, String> span = new HashMap<String, String>();
        span.put(ele.attr("id"), ele.text());
        return span;

    }
    public static Map<String, String> input(Element ele) {

        Map<String, String> input = new HashMap<String, String>();
        // An unchecked checkbox still gets its key, with an empty value, so the field is present
        // in the map; a checked one keeps its value attribute.
        if ("checkbox".equalsIgnoreCase(ele.attr("type"))&&!ele.hasAttr("checked"))
        {
            input.put(ele.attr("name"), "");
        }
        else {
            input.put(ele.attr("name"), ele.val());
        }
        return input;

    }

    public static User setUser(String newResult) {
        User user=new User();
        // Null or empty HTML yields a blank User. A missing element throws inside the try, so the
        // returned User keeps only the fields set before that point.
        if(newResult==null||newResult.equals("")){return user;}
        try{
            Document doc= Jsoup.parse(newResult);
            Element userele=doc.getElementById("cs_human_objname");
            user.setName(userele.val().trim());
            user.setOrgid(doc.getElementById("cs_human_orgid").val().trim());
            // Html.fromHtml turns the span's inner markup into plain text, so entities and tags do
            // not reach the model.
            user.setOrgname(Html.fromHtml(doc.getElementById("cs_human_orgidspan").html()).toString());
            user.setId(doc.getElementById("rowdataids_cs_human").val().trim());
            user.setPostsid(Html.fromHtml(doc.getElementById("cs_human_postidspan").html()).toString());
            user.setTel2(doc.getElementById("cs_human_tel2").val());
            Log.d("FormUtil",user.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return user;

    }

    public static Map<String, String> getFormParams(String newResult) {
        Map<String, String> formparams = new HashMap<String, String>();
        if(newResult==null||newResult.equals("")){return formparams;}
        Document doc= Jsoup.parse(newResult);
        Elements files = doc.select("a[href*=filedownload]");
        Map<String, String> tempFiles = new HashMap<String, String>();
        for (Element ele : files) {
            String href = ele.attr("href");
            // The id is the href up to its first '&' with the download prefix removed. For
            // example, /filedownload.do?attachid=42&t=1 with link text a.pdf gives key 42 and the
            // value href plus &filename=a.pdf.
            int amp = href.indexOf("&");
            String id = amp > -1 ? href.substring(0,amp) : href;
            id = id.replace("/filedownload.do?attachid=","");
            formparams.put(id,href +"&filename="+ele.text());
        }
        Log.d("FormUtil",tempFiles.toString());
        formparams.putAll(tempFiles);

        // The order of these groups matters because each putAll overwrites earlier keys: tbody
        // inputs replace hidden values of the same name, and selects with onchange are applied
        // last.
        Elements mainForm = doc.select("form[id=mainForm] input[type=hidden]");
        formparams.putAll(elements2params(mainForm));

        Elements elements = doc.select("tbody input[type=hidden]");
        formparams.putAll(elements2params(elements));

        Elements tab1 = doc.select("div[id=tab1] input[type=hidden]");
        formparams.putAll(elements2params(tab1));

        Elements formtableInputelements = doc.select("tbody input");
        formparams.putAll(elements2params(formtableInputelements));

        Elements formtableTextareaelements = doc.select("tbody  textarea");
        formparams.putAll(elements2params(formtableTextareaelements));

        Elements spanInputelements = doc.select("tbody span");
        formparams.putAll(elements2params(spanInputelements));

        Elements button = doc.select("tbody  button");
        formparams.putAll(elements2params(button));

        Elements selects=doc.select("select[onchange]");
        formparams.putAll(elements2params(selects));
        return formparams;
    }

    @NonNull
    public static Data getData(Response<String> response, int host) {
        Data  data1 = new Data();
        try {
            // Body layout: JSON form definitions @@@@@@ form HTML [@@@@@@ JSON comments]
            String[] data = response.body().split("@@@@@@");
            Gson gson=new Gson();
            // host picks one entry of the JSON list. An index out of range throws and is caught,
            // so the caller gets the empty Data created above.
            List<Data> jsonData = gson.fromJson(data[0],new com.google.gson.reflect.TypeToken<List<Data>>(){}.getType());
            data1 = jsonData.get(host);
            data1.setFormparams(FormUtil.getFormParams(data[1]));

            // formviewfields is read at the same index as formfields, so both lists must be the
            // same length and in the same order.
            for (int i = 0; i < data1.getFormfields().size(); i++) {
                Formviewfield formviewfield = data1.getFormviewfields().get(i);
                Formfield formfield = data1.getFormfields().get(i);
                formfield.setDisplaymode(formviewfield.getDisplaymode());
                formfield.setFormula(formviewfield.getFormula());
                // Field values are looked up by field id, and the literal text null is stored as
                // an empty string.
                String value = data1.getFormparams().get(formfield.getId());

                if (value != null) {
                    formfield.setValue(value);
                    if(value.equals("null"))
                        formfield.setValue("");
                }

                // Display text comes from a span whose id is the field id plus span, which
                // elements2params stores under that id; an empty value leaves showValue untouched.
                String spanvalue = data1.getFormparams().get(formfield.getId()+"span");
                if(spanvalue!=null&&spanvalue.length()>0){
                    formfield.setShowValue(spanvalue);
                    if(spanvalue.equals("null"))
                        formfield.setShowValue("");
                }

            }

            // The comments section is optional and is parsed only when a third part exists.
            if (data.length > 2) {
                List<BaseComment> comments = gson.fromJson(data[2],new com.google.gson.reflect.TypeToken<List<BaseComment>>(){}.getType());
                data1.setComments(comments);
            }
            // Edit mode needs both the application_form_edit marker in the body and one of these
            // five form ids.
            if (response.body().indexOf("application_form_edit") > -1 && (data1.getFormid().equals("ut_gzrw") || data1.getFormid().equals("ut_zcrj") || data1.getFormid().equals("ut_hqxx")
                || data1.getFormid().equals("ut_cdycn")|| data1.getFormid().equals("ut_cdydw"))) {
                data1.setEdit(true);
            }
            // Commit is enabled only when the body contains this exact script fragment.
            if (response.body().indexOf("function(){chuli('shangbao')") > -1) {
                data1.setCommit(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return data1;
    }



    @NonNull
    public static Data getData2(Response<String> response, int host,String flag) {
        Data  data1 = new Data();
        try {
            String[] data = response.body().split("@@@@@@");
            Gson gson=new Gson();
            List<Data> jsonData = gson.fromJson(data[0],new com.google.gson.reflect.TypeToken<List<Data>>(){}.getType());
            data1 = jsonData.get(host);
            data1.setFormparams(FormUtil.getFormParams(data[1]));

            // One copy of every form field per row matched by flag, with ids suffixed "_<row>"
            List<Formfield> formfields = new ArrayList<>();
            // Parses the whole body, not just the form part, so the flag selector may match
            // anywhere in the response.
            Document doc=Jsoup.parse(response.body());
            Elements files = doc.select(flag);
            // The count is the number of rows matched by flag, and each row produces one copy of
            // every field.
            data1.setCount(files.size());
            for(int j=0;j<files.size();j++){
                for (int i = 0; i < data1.getFormfields().size(); i++) {
                    Formviewfield formviewfield = data1.getFormviewfields().get(i);
                    Formfield formfield = data1.getFormfields().get(i);
                    formfield.setDisplaymode(formviewfield.getDisplaymode());
                    formfield.setFormula(formviewfield.getFormula());
                    // Each row gets its own clone, so values set for one row do not leak into
                    // another.
                    Formfield temp= (Formfield) formfield.clone();

                    // Row values use the suffixed id: field amount in row 1 reads amount_1, and
                    // its display text reads amount_1span.
                    String value = data1.getFormparams().get(formfield.getId()+"_"+j);

                    if (value != null) {
                        temp.setValue(value);
                        if(value.equals("null"))
                            temp.setValue("");
                    }

                    String spanvalue = data1.getFormparams().get(formfield.getId()+"_"+j+"span");
                    if(spanvalue!=null&&spanvalue.length()>0){
                        temp.setShowValue(spanvalue);
                        if(spanvalue.equals("null"))
                            temp.setShowValue("");
                    }
                    temp.setId(formfield.getId()+"_"+j);

                    formfields.add(temp);
                }
            }
            // Replaces the template fields with the expanded list, which is empty when flag
            // matches nothing.
            data1.setFormfields(formfields);
        }catch (Exception e){
            e.printStackTrace();
        }
        return data1;
    }
}
