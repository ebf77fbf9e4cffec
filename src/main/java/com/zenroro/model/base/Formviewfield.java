package com.zenroro.model.base;

/**
 * How a form field is shown: displaymode "1" read-only, "3" required; formula marks the village and
 * town selectors.
 */
public class Formviewfield {
    private String displaymode;
    private String formula;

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
}
