/*
 * Wraps a ViewPager2 that fills this layout and makes its pages wrap around at both ends.
 * setAdapter starts the pager at position 1 and adds a scroll listener to the pager's inner
 * RecyclerView. When scrolling reaches the last position, the listener jumps to position 1; when
 * it reaches position 0, it jumps to the second-to-last position. init runs from the constructor
 * and fills both fields, so setAdapter depends on it having run.
 */
package com.galnorix.vmp.common.ui.components.view_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfiniteViewPager extends FrameLayout {

    public ViewPager2 viewPager;
    public RecyclerView recyclerView;

    public InfiniteViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        viewPager = new ViewPager2(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        viewPager.setLayoutParams(params);
        // ViewPager2 keeps its pages in a RecyclerView that is its first child. Holding it here
        // lets the scroll listener and the nested-scroll setting reach it directly.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        addView(viewPager);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public <VH extends RecyclerView.ViewHolder> void setAdapter(InfiniteViewPagerAdapter<?, VH> adapter) {
        viewPager.setAdapter(adapter);
        // Starts one page in, so there is already a page to the left of the first shown one; false
        // skips the scroll animation.
        viewPager.setCurrentItem(1, false);

        // The count is read once here, so the listener keeps this value even if the adapter's size
        // changes later.
        int originalItemCount = adapter.getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new InfiniteScrollListener(originalItemCount, layoutManager));
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        // recyclerView is null until init has run, so a call made before that only affects the
        // frame itself.
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    public static class InfiniteScrollListener extends RecyclerView.OnScrollListener {
        public final int itemCount;
        public final LinearLayoutManager layoutManager;

        public InfiniteScrollListener(int itemCount, LinearLayoutManager layoutManager) {
            this.itemCount = itemCount;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example with itemCount 5: positions run 0 to 4. Scrolling right onto 4 lands on 1,
            // and scrolling left until only 0 shows lands on 3. Because dx gives the direction, an
            // edge page is only moved while the scroll heads toward that edge.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            // When an edge page is reached, jump to its counterpart on the other side
            if (first == itemCount - 1 && dx > 0) {
                recyclerView.scrollToPosition(1);
            } else if (last == 0 && dx < 0) {
                recyclerView.scrollToPosition(itemCount - 2);
            }
        }
    }
}
