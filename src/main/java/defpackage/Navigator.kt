/*
 * Defines app navigation and implements it on one activity's FragmentManager. Screen routes
 * replace the fragment in a container, dialog keys show a dialog fragment once per tag, and
 * activity screens start intents or registered result launchers. On back, a Screen fragment
 * handles the press itself; any other fragment has the back stack popped. A back-stack listener
 * registered at construction reports each newly current non-Screen fragment through
 * onNewScreenOpen. Toast, snackbar and dialog text is resolved from TextResource against the
 * activity.
 */
package defpackage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar

interface Navigator {
    fun navigate(screen: NavigationEntry)
    fun back()
    fun backToRoot()
    fun showToast(message: TextResource)
    fun showDialog(
            title: TextResource?,
            message: TextResource?,
            action: TextResource?,
            secondAction: TextResource?,
            onAction: (() -> Unit)?
    )

    fun showSnackbar(message: TextResource)
    fun openAppDrawer()
    fun launchActivityForResult(activityScreen: NavigationEntry, resultKey: String)
    fun replaceScreens(screens: List<ScreenRouteImpl>)
    class BaseAppNavigator(
            private val activity: AppActivity,
            private val activityLaunchersRegistry: ActivityLaunchersRegistry,
            @IdRes private val containerId: Int,
            private val fragmentManager: FragmentManager = activity.supportFragmentManager,
            private val onNewScreenOpen: (Fragment) -> Unit,
            private val openAppDrawer: () -> Unit
    ) : Navigator{

        // Runs on every back-stack change. It returns quietly when currentFragment() yields null,
        // skips Screen fragments, and passes only other fragments to onNewScreenOpen.
        private fun notifyNewScreen() {
            val fragment = fragmentManager.currentFragment() ?: return
            if (fragment !is Screen) {
                onNewScreenOpen(fragment)
            }
        }

        override fun back() {
            // Checks only the last fragment in the manager's list. A Screen handles the press
            // through onBackPressed; anything else, or an empty list, pops the back stack instead.
            val fragment = fragmentManager.fragments.lastOrNull()
            if (fragment is Screen) {
                fragment.onBackPressed()
            } else {
                fragmentManager.popBackStack()
            }
        }

        override fun showSnackbar(message: TextResource) {
            // The snackbar is anchored to the view found by containerId, so that container must be
            // present in the activity's layout.
            Snackbar.make(
                    activity,
                    activity.findViewById<View>(containerId),
                    message.resolve(activity),
                    Snackbar.LENGTH_SHORT
            ).show()
        }

        override fun openAppDrawer() {
            openAppDrawer.invoke()
        }

        override fun showToast(message: TextResource) {
            Toast.makeText(
                    activity,
                    message.resolve(activity),
                    Toast.LENGTH_SHORT
            ).show()
        }

        override fun showDialog(
                title: TextResource?,
                message: TextResource?,
                action: TextResource?,
                secondAction: TextResource?,
                onAction: (() -> Unit)?
        ) {
            // The resolved action text goes to astrometeorology with a listener that invokes
            // onAction if one was given. aretology is called only when secondAction is non-null,
            // and its listener just dismisses the dialog.
            jo9(activity)
                    .setTitle(title?.resolve(activity))
                    .arachnid(message?.resolve(activity))
                    .astrometeorology(
                            action?.resolve(activity)
                    ) { _, _ -> onAction?.invoke() }
                    .apply {
                        secondAction?.let { action ->
                            aretology(
                                    action.resolve(activity),
                            ) { dialog, _ ->
                                dialog?.dismiss()
                            }
                        }
                    }.anadem()
        }

        override fun backToRoot() {
            // Calls onBackPressed on every added Screen fragment, in list order. Other fragments
            // are skipped, and nothing is popped from the back stack here.
            fragmentManager.fragments.forEach { fragment ->
                val shouldConsume = fragment is Screen
                if (shouldConsume) {
                    fragment.onBackPressed()
                }
            }
        }

        override fun navigate(screen: NavigationEntry) {
            // A NavigationEntry of any type other than these three falls through and does nothing.
            when (screen) {
                is ScreenRouteImpl -> {
                    showScreen(screen, addToBackStack = true)
                    // onNewScreenOpen is still called when showScreen returned early because the
                    // route's key already matched the current fragment.
                    onNewScreenOpen(screen.fragment())
                }
                is DialogKey -> showDialogFragment(screen)
                is ActivityScreen -> {
                    val intent = screen.createIntent(activity)
                    launchIntent(intent)
                }
            }
        }

        override fun launchActivityForResult(activityScreen: NavigationEntry, resultKey: String) {
            // Only ActivityScreen entries are accepted, and a launcher must be registered under
            // resultKey. Otherwise this throws before anything is launched. A missing target
            // activity is only printed and swallowed.
            val intent = (activityScreen as? ActivityScreen)?.createIntent(activity)
                    ?: throw IllegalStateException("External screen should be ActivityScreen")
            val launcher = activityLaunchersRegistry.getLauncher(resultKey)
                    ?: throw IllegalArgumentException("Trying to launch unregistered launcher. You should register it by registerActivityLauncher before")
            try {
                launcher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        override fun replaceScreens(screens: List<ScreenRouteImpl>) {
            // Each route is pushed onto the back stack in list order. Executing each transaction
            // before the next lets the key check in showScreen see the route just added.
            screens.forEach { screenRoute ->
                showScreen(screenRoute, addToBackStack = true)
                // Run the transaction before the next screen is shown
                fragmentManager.executePendingTransactions()
            }
        }

        private fun showDialogFragment(screen: DialogKey) {
            // The key doubles as the fragment tag. A second request with the same key while that
            // dialog is still added is logged and ignored, so duplicates never stack.
            if (fragmentManager.findFragmentByTag(screen.key()) != null) {
                Log.e(TAG, "Dialog fragment=${screen.fragment()} with key=${screen.key()} already added")
                return
            }
            screen.fragment().show(fragmentManager, screen.key())
        }

        private fun showScreen(
                screen: ScreenRouteImpl,
                addToBackStack: Boolean
        ) {
            val fragment = screen.fragment()
            val currentFragment = fragmentManager.currentFragment()
            // A matching key means the route is already on screen, so no transaction or back-stack
            // entry is made.
            if (currentFragment?.tag == screen.key()) {
                return
            }
            val existingFragment = fragmentManager.findFragmentByTag(screen.key())
            // The enter and exit animations are reused for pop transitions, and the back-stack
            // entry is named by the route key.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.screen_enter,
                            R.anim.screen_exit,
                            R.anim.screen_enter,
                            R.anim.screen_exit
                    )
                    .apply {
                        if (addToBackStack) {
                            addToBackStack(screen.key())
                        }
                    }
                    .replace(
                            containerId,
                            // A Section3 screen reuses the already added fragment and passes it the new arguments
                            existingFragment?.takeIf { fragment is Section3 }?.also {
                                // Arguments are copied only when the new fragment has a bundle;
                                // otherwise the reused fragment keeps its old ones. For a
                                // non-Section3 route, a fresh fragment replaces the container even
                                // if one with the same tag already exists.
                                fragment.arguments?.let { bundle ->
                                    it.arguments = bundle
                                }
                            } ?: fragment,
                            screen.key()
                    ).commit()
        }

        private fun launchIntent(intent: Intent) {
            activity.startActivity(intent)
        }

        private companion object {
            /**
             * Inside the companion, javaClass is the companion object's class, so the tag is that
             * class's name.
             */
            val TAG: String = javaClass.name
        }

        init {
            // Registered at construction, so every back-stack change, including pops from back(),
            // goes through notifyNewScreen.
            fragmentManager.addOnBackStackChangedListener { notifyNewScreen() }
        }

    }

}
