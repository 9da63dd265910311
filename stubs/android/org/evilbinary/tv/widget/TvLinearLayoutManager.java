// Stand-in for the TV widget library's linear layout manager, which no registry serves: the layout
// work is RecyclerView's own LinearLayoutManager.
package org.evilbinary.tv.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class TvLinearLayoutManager extends LinearLayoutManager {
    public TvLinearLayoutManager(Context context) {
        super(context);
    }
}
