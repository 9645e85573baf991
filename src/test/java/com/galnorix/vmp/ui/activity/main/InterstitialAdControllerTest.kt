package com.galnorix.vmp.ui.activity.main

import android.app.Application
import androidx.datastore.preferences.core.intPreferencesKey
import com.galnorix.vmp.common.config.di.ConfigComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.feature.monetization.ads.di.AdsDiComponentHolder
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.AdNetworkStandIn

/**
 * The interstitial controller as MainActivity builds it. Its show check asks NativeBridge.ssa, whose
 * native library is not here: the check fails, so no ad is loaded or shown and the screen goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class InterstitialAdControllerTest {

    @Test
    fun withoutTheNativeAttestationNoAdIsLoadedOrShown() {
        AdNetworkStandIn.reset()
        val config = SettingsTestSupport.mainConfig().replace(""""networks":[]""",
            """"networks":[{"name":"yandex","slots":{"interstitial":[{"type":"fixed","id":"y-1"}]}}]""")
        val activity = SettingsTestSupport.start(config)
        val dataStore = FileSystemComponentHolder.component.dataStoreProvider.dataStore
        val controller = InterstitialAdController(
            activity,
            AdsDiComponentHolder.component.adsManager,
            ConfigComponentHolder.component.getAdConfigUseCase(),
            VkAccountManagerComponentHolder.component.accountManager,
            dataStore,
            activity,
            activity
        )
        // The activity is resumed already: registering, the controller gets ON_RESUME and runs its check.
        val job = InterstitialAdController::class.java.getDeclaredField("resumeJob").apply { isAccessible = true }
        SettingsTestSupport.idleUntil { (job.get(controller) as Job?)?.isCompleted == true }
        assertTrue((job.get(controller) as Job).isCompleted)
        assertTrue(AdNetworkStandIn.shown.isEmpty())
        assertNull(runBlocking { dataStore.data.first()[intPreferencesKey("ad_request")] })
    }
}
