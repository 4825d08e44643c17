/*
 * Gives every item of a list the same offsets: spacing on its leading side and on both cross
 * sides, and on its trailing side only when it is the last item. For spacing 8 in a horizontal
 * list of three items, items 0 and 1 get left 8 and right 0, and item 2 gets left 8 and right 8,
 * so every gap and both ends are 8.
 */
package com.telmero.tenthclass.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space around every item of a list: between items and at both ends.
 * displayMode 0 is a horizontal list, 1 a vertical one.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // This is the item count for the current layout pass, so the last item is at itemCount -
        // 1.
        int itemCount = state.getItemCount();
        // Any displayMode other than HORIZONTAL takes the vertical branch.
        if (displayMode == HORIZONTAL) {
            outRect.left = spacing;
            outRect.right = position == itemCount - 1 ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = position == itemCount - 1 ? spacing : 0;
        }
    }
}
