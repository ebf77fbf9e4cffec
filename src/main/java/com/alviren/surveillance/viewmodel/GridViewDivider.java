/*
 * RecyclerView decoration for a grid of spanCount columns. It reserves divider pixels around each
 * cell and paints those gaps in one colour. getItemOffsets sets each cell's insets from its
 * column, and onDraw paints strips to the left, right and below each visible child. The column is
 * the adapter position modulo spanCount, which matches the layout only when every item spans one
 * column.
 */
package com.alviren.surveillance.viewmodel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of one colour between the cells of a grid with spanCount columns.
 */
public class GridViewDivider extends RecyclerView.ItemDecoration {
    private final int divider;
    private final int spanCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridViewDivider(Context context, int divider, int spanCount, int color) {
        this.divider = divider;
        this.spanCount = spanCount;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed reports -1, and the rect is left as it was passed in.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up an equal share, so the cells keep one width.
        outRect.left = column * divider / spanCount;
        // Example with divider 12 and spanCount 3: columns 0, 1 and 2 get left 0, 4 and 8 and
        // right 8, 4 and 0. Each cell gives up 8 pixels, and the insets of two neighbouring cells
        // add up to 12. When divider is not a multiple of spanCount, integer division rounds the
        // shares.
        outRect.right = divider - (column + 1) * divider / spanCount;
        // Every cell gets a gap below it, the last row included.
        outRect.bottom = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the margins makes the strips start outside the child's full box. The cast
            // requires RecyclerView.LayoutParams.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // below the cell
            c.drawRect(left - divider, bottom, right + divider, bottom + divider, paint);
            // right of the cell
            c.drawRect(right, top, right + divider, bottom + divider, paint);
            // left of the cell
            c.drawRect(left - divider, top, left, bottom + divider, paint);
        }
    }
}
