/*
 * Feeds a ViewPager2 from a mutable list of fragment instances. createFragment returns the stored
 * fragment at the requested position, and the item count follows the list size.
 */
package defpackage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentCollectionAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    val fragments: MutableList<Fragment> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun addFragment(fragment: Fragment): Boolean {
        return fragments.add(fragment)
    }
}
