// Stand-in for the TV widget library's grid layout manager, which no registry serves: the layout
// work is RecyclerView's own GridLayoutManager.
package org.evilbinary.tv.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class TvGridLayoutManagerScrolling extends GridLayoutManager {
    public TvGridLayoutManagerScrolling(Context context, int spanCount) {
        super(context, spanCount);
    }
}
