/*
 * Builds a BaseAppNavigator from an activity, a launcher registry, a container id and two
 * callbacks, leaving the fragment manager at its default, the activity's supportFragmentManager.
 */
package com.galnorix.vmp.common.navigation.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry

class NavigatorFactory {
    fun createNavigator(
        activity: FragmentActivity,
        activityLaunchersRegistry: ActivityLaunchersRegistry,
        containerId: Int,
        onNewScreenOpen: (Fragment) -> Unit,
        openAppDrawer: () -> Unit,
    ): Navigator {
       return Navigator.BaseAppNavigator(
            activity,
            activityLaunchersRegistry,
            containerId,
            onNewScreenOpen = onNewScreenOpen,
            openAppDrawer = openAppDrawer
        )
    }
}
