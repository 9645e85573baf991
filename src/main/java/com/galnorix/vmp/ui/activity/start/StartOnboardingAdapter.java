/*
 * Pages through onboarding fragments in the order they were added, casting the raw list entries
 * back to Fragment in getItem.
 */
package com.galnorix.vmp.ui.activity.start;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StartOnboardingAdapter extends FragmentPagerAdapter {

    /**
     * Add fragments before the adapter is set on a pager, because addFragment does not notify the
     * pager of changes.
     */
    public List fragments = new ArrayList<>(5);

    public StartOnboardingAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    public void addFragment(Fragment f){
        fragments.add(f);
    }
}
