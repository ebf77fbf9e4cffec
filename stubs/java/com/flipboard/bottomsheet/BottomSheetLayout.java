// Stand-in for flipboard BottomSheet (com.flipboard.bottomsheet.BottomSheetLayout): a FrameLayout
// around the page content that shows a sheet view at its bottom over a dimmed backdrop; a tap on
// the backdrop dismisses the sheet.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * showWithSheetView first dismisses any sheet already shown. It then adds a clickable dim view
 * over the content and puts the sheet at the bottom at full width. The sheet keeps its given
 * height unless that height is MATCH_PARENT, which becomes WRAP_CONTENT.
 */
public class BottomSheetLayout extends FrameLayout {

    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void showWithSheetView(View sheet) {
        if (sheetView != null) {
            dismissSheet();
        }
        if (sheet.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheet.getParent()).removeView(sheet);
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(0x88000000);
        dimView.setClickable(true);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = sheet;
        ViewGroup.LayoutParams given = sheet.getLayoutParams();
        int height = given != null && given.height != LayoutParams.MATCH_PARENT
                ? given.height : LayoutParams.WRAP_CONTENT;
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
        if (dimView != null) {
            removeView(dimView);
            dimView = null;
        }
    }
}
