/*
 * Builds a Navigator.Impl from an activity, a launcher registry and a container id, and passes the
 * screen-open and drawer callbacks by name; the creator itself keeps no state.
 */
package defpackage

import androidx.fragment.app.FragmentActivity

class ScreenCreator() {

    fun createNavigator(
        activity: FragmentActivity,
        activityLaunchersRegistry: ActivityLaunchersRegistry,
        containerId: Int,
        onNewScreenOpen: (Screen) -> Unit,
        openAppDrawer: () -> Unit,
    ): Navigator {
        return Navigator.Impl(
            activity,
            activityLaunchersRegistry,
            containerId,
            onNewScreenOpen = onNewScreenOpen,
            openAppDrawer = openAppDrawer
        )
    }

}
