/*
 * Screen holding a dialog fragment; without a key, the dialog's class name is the key.
 */
package com.galnorix.vmp.common.navigation.screen

import androidx.fragment.app.DialogFragment

class DialogFragmentScreen(
    private val key: String?,
    val dialog: DialogFragment
) : Screen {

    val resolvedKey: String = key ?: dialog::class.java.name

}
