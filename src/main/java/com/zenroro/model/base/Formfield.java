/*
 * Describes one form field as plain mutable data: its ids and label, display and data types, how
 * it is shown, and its raw and display values. clone makes a shallow copy. That copy is
 * independent because every instance field is a String or an int. The static DB_COUNT belongs to
 * the class, not to any field, so clone does not copy it.
 */
package com.zenroro.model.base;

/**
 * One field of a server form (mformprocess.jsp). displaymode and formula come from the parallel
 * Formviewfield; value and showValue from the form's HTML.
 */
public class Formfield implements Cloneable {
    /**
     * Count of open to-do items, shown as the badge of the 待办 tab.
     */
    public static int DB_COUNT = 0;

    private String id;
    private String fieldname;
    private String labelname;
    private int displaytype;
    private String datatype;
    private String displaymode;
    private String formula;
    /**
     * The raw value starts as null, unlike showValue.
     */
    private String value;
    /**
     * Starts as an empty string, so getShowValue returns "" until a display text is set.
     */
    private String showValue = "";

    public Formfield() {
    }

    /**
     * Shallow copy through Object.clone. Strings are immutable, so changing the copy's fields
     * leaves the original as it was.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable. Wrapping the exception keeps
            // clone free of a checked exception.
            throw new AssertionError(e);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public int getDisplaytype() {
        return displaytype;
    }

    public void setDisplaytype(int displaytype) {
        this.displaytype = displaytype;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getDisplaymode() {
        return displaymode;
    }

    public void setDisplaymode(String displaymode) {
        this.displaymode = displaymode;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    @Override
    public String toString() {
        // Leaves out formula and showValue.
        return "Formfield{id=" + id + ", fieldname=" + fieldname + ", labelname=" + labelname
                + ", displaytype=" + displaytype + ", datatype=" + datatype + ", displaymode=" + displaymode
                + ", value=" + value + "}";
    }
}
