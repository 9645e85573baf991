package com.galnorix.vmp.feature.monetization.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.config.api.usecase.GetAdConfigUseCase
import com.galnorix.vmp.common.config.data.main.AdConfig
import com.galnorix.vmp.common.config.data.main.AdConfig.Network
import com.galnorix.vmp.common.config.data.main.AdConfig.Network.Slot
import com.galnorix.vmp.common.system.uimode.UiMode
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.feature.monetization.ads.api.AdsManagerImpl
import com.galnorix.vmp.feature.monetization.ads.api.LoadedAd
import com.galnorix.vmp.feature.monetization.ads.api.price
import com.galnorix.vmp.feature.monetization.ads.api.ui.adapter.YandexNativeFeedAdAdapterDelegate
import com.galnorix.vmp.feature.monetization.ads.networks.BigoAdNetwork
import com.galnorix.vmp.feature.monetization.ads.networks.StartAppAdNetwork
import com.galnorix.vmp.feature.monetization.ads.networks.YandexAdNetwork
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.AdNetworkStandIn

/** The app's ad manager choosing among its networks' ads by the price floors of the ad config. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class AdsManagerTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AdNetworkStandIn.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun manager(vararg networks: Network): AdsManagerImpl {
        val config = AdConfig(delay = 0, frequency = 1, networks = networks.toList())
        val uiMode = object : UiModeProvider {
            override val uiMode: UiMode = UiMode.NIGHT_NO
            override fun setTargetUiMode(targetUiMode: UiModeProvider.TargetUiMode) {}
        }
        return AdsManagerImpl(
            setOf(YandexAdNetwork(activity, uiMode), BigoAdNetwork(activity), StartAppAdNetwork(activity))
                    as Set<com.galnorix.vmp.feature.monetization.ads.api.AdNetwork<Slot>>,
            object : GetAdConfigUseCase {
                override suspend fun invoke() = config
            },
        )
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined) { block() }
        val end = System.currentTimeMillis() + 60_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    private val yandex = Network("yandex", Network.Slots(interstitial = listOf(Slot.Priced("y-2", 2.0f))))
    private val bigo = Network("bigo", Network.Slots(interstitial = listOf(Slot.Fixed.WithId("b-1"))))

    @Test
    fun highestPricedAdWinsAndShows() {
        val ad = onMain { manager(yandex, bigo).loadInterstitialAd() }!!
        assertEquals(2.0f, ad.price())
        val events = mutableListOf<LoadedAd.Event>()
        ad.show(activity) { events += it }
        assertEquals(LoadedAd.Event.Shown, events.first())
        assertTrue(AdNetworkStandIn.shown.contains("yandex"))
    }

    @Test
    fun whenTheFloorFailsTheUnpricedBidIsTaken() {
        AdNetworkStandIn.fail("yandex")
        val ad = onMain { manager(yandex, bigo).loadInterstitialAd() }!!
        assertEquals(0.2f, ad.price(), 0.0001f)
        ad.show(activity) { }
        assertTrue(AdNetworkStandIn.shown.contains("bigo"))
    }

    @Test
    fun nativeFeedAdBindsIntoItsListView() {
        val native = Network("yandex", Network.Slots(nativeFeed = listOf(Slot.Fixed.WithId("y-feed"))))
        val item = onMain { manager(native).loadNativeAd() }!!
        val parent = FrameLayout(activity)
        val adapter = ListDelegationAdapter<List<BaseListItem>>(YandexNativeFeedAdAdapterDelegate())
        adapter.items = listOf(item)
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        parent.addView(holder.itemView)
        activity.setContentView(parent)
        Screens.show("native_feed_ad", parent)
        assertTrue(Screens.texts(parent).contains("Yandex native ad"))
    }

    @Test
    fun twoYandexSlotsLoadingTogetherBothEnd() {
        val twoSlots = Network("yandex", Network.Slots(interstitial = listOf(Slot.Fixed.WithId("y-1"), Slot.Fixed.WithId("y-2"))))
        assertNotNull(onMain { manager(twoSlots).loadInterstitialAd() })
    }

    @Test
    fun nativeFeedAdTitleLandsInTheTitleView() {
        val native = Network("yandex", Network.Slots(nativeFeed = listOf(Slot.Fixed.WithId("y-feed"))))
        val item = onMain { manager(native).loadNativeAd() }!!
        val adapter = ListDelegationAdapter<List<BaseListItem>>(YandexNativeFeedAdAdapterDelegate())
        adapter.items = listOf(item)
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals("Yandex native ad", holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
    }
}
