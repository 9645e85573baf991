/*
 * Wraps a ViewPager2 in a FrameLayout and watches its inner RecyclerView so that reaching the
 * first or last position sends it to an inner position. setAdapter captures the adapter's item
 * count once and hands it to a new scroll listener. The adapter must therefore already hold its
 * items, and later size changes are not seen by that listener.
 */
package com.galnorix.vmp.ui.common.view_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import defpackage.ItemAdapter;

public class InfiniteViewPager extends FrameLayout {

    public ViewPager2 viewPager;
    public RecyclerView recyclerView;
    public int itemCount = 0;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The cast relies on the RecyclerView being the ViewPager2's first child. The scroll
        // listener is attached to that RecyclerView directly, not to the pager.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        addView(viewPager);
    }

    public <VH extends RecyclerView.ViewHolder> void setAdapter(ItemAdapter<?, VH> adapter) {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1, false); // start past the leading edge page
        itemCount = adapter.getItemCount();

        //add listener
        recyclerView.while__2(new PageScrollListener(itemCount, (LinearLayoutManager) recyclerView.getLayoutManager()));

    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }


    /**
     * Holds a fixed item count and layout manager. On each scroll it compares the edge indices
     * from the layout manager with the ends of the list, using the sign of dx for direction.
     */
    public static class PageScrollListener extends RecyclerView.OnScrollListener {

        public final int itemCount;
        public final LinearLayoutManager layoutManager;

        public PageScrollListener(int itemCount, LinearLayoutManager layoutManager) {
            this.itemCount = itemCount;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int lastVisibleItem = layoutManager.z1();
            int firstVisibleItem = layoutManager.G1();

            // While moving right with the index from z1 at the last position, J0 is called with 1.
            // While moving left with G1 at 0, J0 is called with itemCount - 2. With 5 items these
            // pair 4 with 1 and 0 with 3.
            if (lastVisibleItem == itemCount - 1 && dx > 0) {
                recyclerView.J0(1);
            } else if (firstVisibleItem == 0 && dx < 0) {
                recyclerView.J0(itemCount - 2);
            }
        }
    }
}
