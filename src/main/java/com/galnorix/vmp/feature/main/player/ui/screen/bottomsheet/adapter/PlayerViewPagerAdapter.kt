/*
 * Feeds ViewPager2 pages from a list of fragments that callers fill through addFragment, and the
 * page count is that list's size.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class PlayerViewPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Page order is insertion order, and an index past the end of this list throws in
     * createFragment.
     */
    val fragments = mutableListOf<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Hands back the fragment already stored at this position instead of constructing one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) = fragments.add(fragment)
}
