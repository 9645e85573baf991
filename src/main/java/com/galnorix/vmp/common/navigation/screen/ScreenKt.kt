/*
 * Shorthand builders that return the Screen kinds for fragments, activities and dialogs.
 */
package com.galnorix.vmp.common.navigation.screen

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The lambda runs at once, so the fragment is built here, not when the screen is shown.
 */
fun fragmentScreen(screenKey: String? = null, screen: () -> Fragment): Screen {
    return FragmentScreen(screenKey, screen())
}

fun activityScreen(
    screen: (Context) -> Intent
): Screen {
    return ActivityScreen.create { context ->
        screen(context)
    }
}

/**
 * As with fragmentScreen, the dialog is created immediately and its key defaults to its class
 * name.
 */
fun dialogScreen(screenKey: String? = null, screen: () -> DialogFragment): Screen {
    return DialogFragmentScreen(screenKey, screen())
}
