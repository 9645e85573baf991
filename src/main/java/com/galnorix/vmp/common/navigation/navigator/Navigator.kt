/*
 * Turns Screen values into navigation inside one FragmentActivity: activity screens start an
 * activity, fragment screens replace the content of a single container view, and dialog screens
 * are shown as dialog fragments. Each fragment transaction uses the screen key as both its
 * back-stack name and its fragment tag, so replaceFragment can skip reopening the screen already
 * on top and can reuse a main page that is already added. A back-stack listener registered at
 * construction reports each new non-dialog top fragment to onNewScreenOpen, so the callback also
 * runs after pops. Result launches need a launcher registered under the key beforehand.
 */
package com.galnorix.vmp.common.navigation.navigator

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.galnorix.vmp.common.navigation.R
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.navigation.screen.ActivityScreen
import com.galnorix.vmp.common.navigation.screen.DialogFragmentScreen
import com.galnorix.vmp.common.navigation.screen.FragmentScreen
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.utils.topBackStackFragment

interface Navigator {
    fun navigateTo(screen: Screen)
    fun showDialog(
        title: TextResource?,
        message: TextResource?,
        action: TextResource?,
        secondAction: TextResource?,
        onAction: (() -> Unit)?
    )

    fun launchForResult(activityScreen: Screen, resultKey: String)
    fun showToast(message: TextResource)
    fun showSnackbar(message: TextResource)
    fun newRootChain(screens: List<FragmentScreen>)
    fun dismissDialogs()
    fun goBack()
    fun backToRoot()
    fun openAppDrawer()

    /**
     * Shows screens and messages in the given activity; all fragment work goes through one
     * fragmentManager, which defaults to the activity's supportFragmentManager.
     */
    class BaseAppNavigator(private val activity: FragmentActivity,
                           private val activityLaunchersRegistry: ActivityLaunchersRegistry,
                           @IdRes containerId: Int,
                           private val fragmentManager : FragmentManager = activity.supportFragmentManager,
                           private val onNewScreenOpen: (Fragment) -> Unit,
                           openAppDrawer: () -> Unit) : Navigator {

        init {
            // Runs after every push or pop, so onNewScreenOpen also hears about screens that come
            // back to the top after goBack, backToRoot or newRootChain.
            fragmentManager.addOnBackStackChangedListener { notifyCurrentFragment() }
        }
        @IdRes
        private val containerId = containerId

        private val openAppDrawerAction = openAppDrawer

        override fun navigateTo(screen: Screen) = when(screen) {
            is ActivityScreen -> startActivity(intent = screen.createIntent(context = activity))
            is FragmentScreen -> {
                replaceFragment(screen = screen, true)
                // This runs even when replaceFragment returned early because the same key was
                // already on top.
                onNewScreenOpen(screen.fragment)
            }
            is DialogFragmentScreen -> showDialogFragment(screen = screen)
        }

        override fun showDialog(
            title: TextResource?,
            message: TextResource?,
            action: TextResource?,
            secondAction: TextResource?,
            onAction: (() -> Unit)?
        ) {
            // A null title or message is passed on as null; only the positive button runs
            // onAction.
            MaterialAlertDialogBuilder(activity)
                .setTitle(title?.resolve(activity))
                .setMessage(message?.resolve(activity))
                .setPositiveButton(action?.resolve(activity)) { dialog, _ ->
                    invokeCallback(onAction, dialog)
                }
                .apply {
                    // The second button appears only when secondAction is given, and it just
                    // dismisses the dialog without running onAction.
                    secondAction?.let {
                        setNegativeButton(secondAction.resolve(activity)) { dialog, _ ->
                            dialog?.dismiss()
                        }
                    }
                }
                .show()
        }

        override fun launchForResult(activityScreen: Screen, resultKey: String) {
            // Only ActivityScreen can be launched for a result; any other screen throws
            // IllegalStateException.
            val screen = activityScreen as? ActivityScreen
                ?: throw IllegalStateException("External screen should be ActivityScreen")

            val intent = screen.createIntent(activity)
            // The launcher must have been stored under resultKey beforehand; a missing one throws
            // IllegalArgumentException.
            val launcher = activityLaunchersRegistry.getLauncher(resultKey)
                ?: throw IllegalArgumentException(
                    "Trying to launch unregistered launcher. You should register it by registerActivityLauncher before"
                )

            try {
                // The cast is unchecked, so the registered launcher has to take an Intent as its
                // input.
                @Suppress("UNCHECKED_CAST")
                (launcher as ActivityResultLauncher<Intent>).launch(intent)
            } catch (ex: ActivityNotFoundException) {
                // When no activity can handle the intent, the stack trace is printed and no result
                // is ever delivered for this key.
                ex.printStackTrace()
            }
        }

        override fun showToast(message: TextResource) {
            Toast.makeText(activity, message.resolve(activity), Toast.LENGTH_SHORT).show()
        }

        override fun showSnackbar(message: TextResource) {
            // The container view is the snackbar's anchor; if the activity has no view with
            // containerId, the non-null assertion throws.
            val snackbar = Snackbar.make(
                activity, activity.findViewById<View>(containerId)!!, message.resolve(activity),
                Snackbar.LENGTH_SHORT
            )
            snackbar.show()
        }

        override fun dismissDialogs() {
            // Dialog fragments are shown outside the back stack, so they are dismissed here
            // directly rather than popped.
            fragmentManager.fragments.forEach {
                if (it is DialogFragment) {
                    it.dismiss()
                }
            }
        }

        override fun goBack() {
            // Only the last added fragment in the manager's list is checked for being a dialog.
            val currentFragment = fragmentManager.fragments.lastOrNull()
            // A dialog on top is dismissed instead of popping, because showing it added no
            // back-stack entry.
            if (currentFragment != null && currentFragment is DialogFragment) {
                currentFragment.dismiss()
            } else {
                fragmentManager.popBackStack()
            }
        }

        // Pops every entry above the first one on the back stack.
        override fun backToRoot() {
            if (fragmentManager.backStackEntryCount > 0) {
                // Flag 0 keeps the named entry itself, so the first pushed screen stays; with an
                // empty back stack nothing happens.
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, 0)
            }
        }

        override fun openAppDrawer() {
            openAppDrawerAction()
        }

        private fun startActivity(intent: Intent){
            activity.startActivity(intent)
        }

        private fun showDialogFragment(screen: DialogFragmentScreen){
            // The tag lookup stops the same dialog key from being shown twice; a repeat is only
            // logged.
            if (fragmentManager.findFragmentByTag(screen.resolvedKey) == null) {
                screen.dialog.show(fragmentManager, screen.resolvedKey)
            } else {
                Log.e(TAG, "Dialog fragment=${screen.dialog} with key=${screen.resolvedKey} already added")
            }
        }

        override fun newRootChain(screens: List<FragmentScreen>) {
            // The current back stack is cleared, then each screen goes onto it in list order.
            if (fragmentManager.backStackEntryCount > 0) {
                // The inclusive, immediate pop removes entry 0 as well, so the stack is empty
                // before the first replace runs.
                fragmentManager.popBackStackImmediate(
                    fragmentManager.getBackStackEntryAt(0).id,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            screens.forEach { replaceFragment(it, true)
                // Running each commit at once lets the next replaceFragment see the previous
                // screen as the top; for screens with keys [A, A], the second is skipped.
                fragmentManager.executePendingTransactions()
            }
        }

        private fun replaceFragment(screen: FragmentScreen, addToBackStack: Boolean) {
            var fragment: Fragment = screen.fragment
            val currentFragment = fragmentManager.topBackStackFragment()

            // Opening the screen already on top does nothing, so no duplicate back-stack entry is
            // made.
            if (currentFragment?.tag == screen.screenKey) {
                return
            }

            // An already added main page is reused and receives the new arguments
            val existingFragment = fragmentManager.findFragmentByTag(screen.screenKey)
            // Only a MainPageFragment is reused; any other screen always adds its own new fragment
            // instance, even when its tag already exists.
            if (existingFragment != null && fragment is MainPageFragment) {
                val state = fragment.arguments
                state?.let { existingFragment.arguments = it }
                fragment = existingFragment
            }

            // The same enter and exit animations are used for pushing and for popping.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.screen_enter,
                    R.anim.screen_exit,
                    R.anim.screen_enter,
                    R.anim.screen_exit
                )
                .addToBackStack(screen.screenKey)
                .replace(containerId, fragment, screen.screenKey)
                .commit()
        }

        // Dialog fragments on top are not reported, so onNewScreenOpen only gets fragments shown
        // in the container.
        private fun notifyCurrentFragment() {
            fragmentManager.topBackStackFragment()?.let {
                if (it !is DialogFragment) onNewScreenOpen(it)
            }
        }

        companion object {
            private val TAG = Companion::class.java.name
            private fun invokeCallback(onAction: (() -> Unit)?, dialog: DialogInterface?) {
                onAction?.invoke()
            }
        }
    }
}
