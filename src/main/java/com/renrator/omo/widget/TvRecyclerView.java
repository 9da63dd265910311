/*
 * A RecyclerView whose only addition is a spacing helper built on an item decoration.
 */
package com.renrator.omo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts verticalSpacing between rows and horizontalSpacing between columns, half on each side
     * of every item.
     */
    public void setSpacingWithMargins(final int verticalSpacing, final int horizontalSpacing) {
        // Each call adds another decoration, and RecyclerView sums the offsets of all of them, so
        // calling this twice doubles the spacing.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Neighbours add up to the full gap, but the outer edges get only half. For
                // example, horizontalSpacing 20 gives 10 plus 10 between columns and 10 at each
                // edge. An odd value loses a pixel to integer division: 15 gives 7 plus 7.
                outRect.set(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
            }
        });
    }
}
