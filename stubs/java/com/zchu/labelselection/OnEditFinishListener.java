// Stand-in for zchu labelselection (com.zchu.labelselection.OnEditFinishListener): implemented by the
// activity that hosts a LabelSelectionFragment; gets both lists when editing ends.
package com.zchu.labelselection;

import java.util.ArrayList;

public interface OnEditFinishListener {
    void onEditFinish(ArrayList<Label> selectedLabels, ArrayList<Label> unselectedLabels);
}
