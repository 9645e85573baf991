/*
 * ViewPager whose canScroll treats any ViewGroup with exactly two children as scrollable whenever
 * dx is negative. In that direction such a child keeps the drag instead of the pager taking it.
 * Every other case uses the default check.
 */
package com.galnorix.vmp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class PlayerViewPager extends ViewPager {

    public PlayerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            int childCount = ((ViewGroup) v).getChildCount();

            if (childCount == 2 && dx < 0)
                return true;

            return super.canScroll(v, checkV, dx, x, y);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
