package com.galnorix.vmp.navigation

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemScreensTest {

    @Test
    fun appDetailsSettingsOpensTheAppsSystemPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})

        RoutingComponentHolder.router.navigateTo(SystemDirection.AppDetailsSettings())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("package:" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }
}
