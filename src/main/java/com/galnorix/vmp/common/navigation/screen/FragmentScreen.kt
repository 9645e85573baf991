/*
 * Screen holding a fragment instance and a key that may be null.
 */
package com.galnorix.vmp.common.navigation.screen

import androidx.fragment.app.Fragment

class FragmentScreen(
    private val key: String?,
    val fragment: Fragment
) : Screen {

    /**
     * Computed on each read; falls back to the fragment's class name.
     */
    val screenKey: String
        get() {
            return key ?: fragment::class.java.name
        }

}
