/*
 * Click listener that moves the owner's view pager to the page after its current one.
 */
package defpackage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class NextPageClickListener implements View.OnClickListener {

    public PagerHost owner;

    @Override
    public void onClick(View view) {
        ViewPager viewPager = owner.pager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
}
