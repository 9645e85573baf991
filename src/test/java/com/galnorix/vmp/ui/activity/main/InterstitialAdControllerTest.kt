package com.galnorix.vmp.ui.activity.main

import androidx.appcompat.app.AppCompatActivity
import com.galnorix.vmp.common.config.di.ConfigComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.feature.monetization.ads.di.AdsDiComponentHolder
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.Job
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.AdNetworkStandIn

/**
 * The interstitial controller as MainActivity builds it, from the app's start (TestApp): a resume shows the ad
 * only when the user check (NativeBridge.ssa), the install age and the frequency all pass.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class InterstitialAdControllerTest {

    @Test
    fun anAdIsShownOnlyPastTheInstallDelayAndAtItsFrequency() {
        AdNetworkStandIn.reset()
        SettingsTestSupport.start(SettingsTestSupport.mainConfig().replace(""""ad":{"delay":0,"frequency":0,"networks":[]}""",
            """"ad":{"delay":30,"frequency":2,"networks":[{"name":"yandex","slots":{"interstitial":[{"type":"fixed","id":"y-1"}]}}]}"""))
        val app = RuntimeEnvironment.getApplication()
        val installed = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        val job = InterstitialAdController::class.java.getDeclaredField("resumeJob").apply { isAccessible = true }
        /** A main activity's resume: whether its check showed the ad. */
        fun resume(): Boolean {
            AdNetworkStandIn.shown.clear()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The activity is resumed already: registering, the controller gets ON_RESUME and runs its check.
            val controller = InterstitialAdController(activity, AdsDiComponentHolder.component.adsManager,
                ConfigComponentHolder.component.getAdConfigUseCase(), VkAccountManagerComponentHolder.component.accountManager,
                FileSystemComponentHolder.component.dataStoreProvider.dataStore, activity, activity)
            SettingsTestSupport.idleUntil { (job.get(controller) as Job?)?.isCompleted == true }
            return "yandex" in AdNetworkStandIn.shown
        }

        installed.firstInstallTime = System.currentTimeMillis() - 3_600_000
        // the first open of two: the frequency is not reached
        assertFalse(resume())
        installed.firstInstallTime = System.currentTimeMillis()
        // the second, but installed within the 30 minutes
        assertFalse(resume())
        installed.firstInstallTime = System.currentTimeMillis() - 3_600_000
        assertTrue(resume())
    }
}
