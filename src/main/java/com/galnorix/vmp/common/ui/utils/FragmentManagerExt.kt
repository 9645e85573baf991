/*
 * Looks up the fragment tagged with the top back-stack entry's name. Returns null when the stack
 * is empty or no fragment matches.
 */
package com.galnorix.vmp.common.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.topBackStackFragment(): Fragment? {
     return if (backStackEntryCount == 0) {
         null
     } else {
         findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).name)
     }
}
