/*
 * Holds one form's state for a screen: its id and name, the field and view-field lists, comments,
 * edit and commit flags, and a string map of form parameters. The parameter map starts as an empty
 * HashMap, so getFirst can write into it without a prior setFormparams call, and setFormparams
 * replaces it wholesale. Apart from plain setters, getFirst is the only shown method that changes
 * state, raising count and recording it as a row-number parameter.
 */
package com.valronex.model;

import android.util.Log;

import com.zenroro.model.base.BaseComment;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Formviewfield;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormData {


    public static final   String SELECT = "+select";
    private boolean edit;
    private boolean commit;
    private String formid;
    private List<Formfield> formfields;
    private List<Formviewfield> formviewfields;
    private String formName;
    /**
     * Starts at zero; getFirst raises it by one on each call, and setCount can reset or overwrite
     * it.
     */
    private int count=0;
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    private List<BaseComment> comments;
    public FormData() {
    }

    /**
     * getFormparams returns this same map rather than a copy, so callers share it; passing null to
     * setFormparams makes a later getFirst throw NullPointerException.
     */
    private Map<String, String> formparams = new HashMap<>();





    public FormData(String formid, String formName, List<Formfield> formfields, List<Formviewfield> formviewfields) {
        this.formid = formid;
        this.formfields = formfields;
        this.formviewfields = formviewfields;
        this.formName = formName;
    }

    public Map<String, String> getFormparams() {
        return formparams;
    }

    public void setFormparams(Map<String, String> formparams) {
        this.formparams = formparams;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public List<Formfield> getFormfields() {
        return formfields;
    }

    public void setFormfields(List<Formfield> formfields) {
        this.formfields = formfields;
    }

    public List<Formviewfield> getFormviewfields() {
        return formviewfields;
    }

    public void setFormviewfields(List<Formviewfield> formviewfields) {
        this.formviewfields = formviewfields;
    }

    public List<BaseComment> getComments() {
        return comments;
    }

    public void setComments(List<BaseComment> comments) {
        this.comments = comments;
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    @Override
    public String toString() {
        return "FormData{" +
                "edit=" + edit +
                ", commit=" + commit +
                ", formid='" + formid + '\'' +
                ", formfields=" + formfields +
                ", formviewfields=" + formviewfields +
                ", formName='" + formName + '\'' +
                ", count=" + count +
                ", comments=" + comments +
                ", formparams=" + formparams +
                '}';
    }
    /**
     * Increments count and stores it as a string under "rownum_" plus formid. For example, count 2
     * and formid "f1" become count 3 and "rownum_f1" -> "3"; a null formid gives the key
     * "rownum_null". The returned object is a newly built FormData with default fields, not this
     * one, so the counter and the parameter stay on the instance the call was made on.
     */
    public FormData  getFirst(){
        FormData data = new FormData();
        count++;
        formparams.put("rownum_" + formid,  "" + count);
        Log.d("getFrist",""+count);
        return data;
    }
}
