package com.galnorix.vmp.ui.activity.main

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.app.NativeBridge
import com.galnorix.vmp.common.config.api.usecase.GetAdConfigUseCase
import com.galnorix.vmp.common.ui.lifecycle.CustomLifecycleHandler
import com.galnorix.vmp.feature.monetization.ads.api.AdsManager
import com.galnorix.vmp.feature.monetization.ads.api.LoadedAd
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull

/**
 * Controller for interstitial ad logic.
 *
 * Responsibilities:
 * - decide whether an ad should be shown
 * - load interstitial ad
 * - show ad when allowed by lifecycle and business conditions
 * - persist ad frequency counter
 * - restore "ad already shown" state
 */
class InterstitialAdController(
    private val activity: Activity,
    private val adsManager: AdsManager,
    private val getAdConfigUseCase: GetAdConfigUseCase,
    private val vkAccountManager: VkAccountManager,
    private val dataStore: DataStore<Preferences>,
    lifecycleOwner: LifecycleOwner,
    savedStateRegistryOwner: SavedStateRegistryOwner,
) {

    private val lifecycle = lifecycleOwner.lifecycle
    private val lifecycleScope = lifecycleOwner.lifecycleScope

    private var interstitialAd: LoadedAd.Interstitial? = null
    private var adShown: Boolean = false
    private var resumeJob: Job? = null

    private val lifecycleCallback = object : CustomLifecycleHandler.Callback {
        override fun onEvent(event: Lifecycle.Event) {
            this@InterstitialAdController.onLifecycleEvent(event)
        }

        // Persisting adShown stops a recreated activity from showing the ad again.
        override fun saveState(): Bundle = buildSavedStateBundle(adShown)
    }

    private val lifecycleHandler = CustomLifecycleHandler(
        name = "bundle_interstitial_ad",
        lifecycleOwner = lifecycleOwner,
        savedStateRegistryOwner = savedStateRegistryOwner,
        callback = lifecycleCallback,
    )

    init {
        lifecycleHandler.register()
    }

    /**
     * Shows the already loaded interstitial if lifecycle state allows it.
     */
    private fun showInterstitial(ad: LoadedAd.Interstitial) {
        // Below STARTED nothing is shown, and the ad stays stored for a later resume.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        ad.show(activity) { adEvent -> onAdEvent(adEvent) }
    }

    /**
     * Handles ad show callback.
     */
    private fun onAdEvent(adEvent: LoadedAd.Event) {
        // Only Shown counts. Other events leave the ad stored and the counter unchanged.
        if (adEvent == LoadedAd.Event.Shown) handleAdShown()
    }

    /**
     * Handles relevant lifecycle events.
     */
    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> handleOnResume()
            else -> Unit
        }
    }

    /**
     * Updates persisted ad frequency counter.
     *
     * When [reset] is true, counter is reset to zero.
     * Otherwise counter is incremented by one with lower bound protection.
     */
    private suspend fun updateOpenCountValue(reset: Boolean = false) {
        // If the store emits nothing, no write happens.
        val prev = dataStore.data.firstOrNull() ?: return
        val value = prev[AD_REQUEST_KEY] ?: 0
        val newValue =
            if (!reset)
                // A negative stored value restarts from 0, so -3 becomes 1.
                value
                    .coerceAtLeast(0)
                    .inc()
            else 0
        dataStore.edit { prefs -> prefs[AD_REQUEST_KEY] = newValue }
    }

    /**
     * Main interstitial flow on screen resume.
     *
     * Flow:
     * - restore lifecycle-safe state
     * - ignore duplicate resume processing
     * - check show conditions
     * - reuse loaded ad if available
     * - otherwise load a new one
     */
    private fun handleOnResume() {
        // The restored flag must be applied before the job checks adShown.
        restoreState()
        // This prevents a second load or show while an earlier resume is still running.
        if ((resumeJob?.isActive) == true) return

        resumeJob = lifecycleScope.coroutineUnit {
            if (adShown) return@coroutineUnit
            if (!shouldShowAd()) return@coroutineUnit

            val storedAd = interstitialAd
            if (storedAd != null) {
                showInterstitial(storedAd)
                return@coroutineUnit
            }

            val start = System.currentTimeMillis()
            val loadedAd = adsManager.loadInterstitialAd()
            val loadTimeMillis = System.currentTimeMillis() - start

            if (loadedAd != null) {
                // A slow-loaded ad is kept, so a later resume that passes the checks shows it
                // without loading again.
                interstitialAd = loadedAd
                // Show right away only if loading finished quickly enough
                if (loadTimeMillis < interstitialLoadFallbackTimeout) showInterstitial(loadedAd)
            }
        }.onError { logHandleOnResumeError(this) }
    }

    /**
     * Checks whether app was installed for at least about [delay] minutes.
     */
    private fun isFirstInstallOlderThan(delay: Int): Boolean {
        val info = activity.packageManager.getPackageInfo(
            activity.applicationContext.packageName,
            0
        )
        val firstInstallTime = info.firstInstallTime
        val current = System.currentTimeMillis()
        val delayMillis = TimeUnit.MINUTES.toMillis(delay.toLong())
        val threshold = firstInstallTime + delayMillis
        val deviation = abs(firstInstallTime - threshold)

        // Only a negative delay makes deviation exceed delayMillis, so a negative delay always
        // passes. With delay 30, delayMillis is 1,800,000 and the check passes from 30 minutes
        // after first install.
        return current > threshold || deviation > delayMillis
    }

    /**
     * Checks ad frequency limit based on persisted open counter.
     *
     * Returns true when ad can be shown.
     */
    private suspend fun isFrequencyPassed(frequency: Int): Boolean = try {
        val prev = dataStore.data.firstOrNull()
        // If the store emits no data, the frequency check allows the ad.
        if (prev == null) true
        else {
            val value = prev[AD_REQUEST_KEY] ?: 0
            // The required frequency is capped at 5. With frequency 3, a stored counter of 2
            // passes (2 + 1 >= 3). Frequency 10 behaves like 5, and a frequency of 1 or less
            // always passes.
            value.inc() >= frequency.coerceAtMost(5)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        // A read failure allows the ad rather than blocking it.
        true
    }

    /**
     * Central decision point for whether interstitial should be shown.
     *
     * Depends on:
     * - remote config
     * - native check result
     * - install age threshold
     * - ad frequency threshold
     */
    private suspend fun shouldShowAd(): Boolean = try {
        val config = getAdConfigUseCase()!!
        val bearer = vkAccountManager.refreshSession()
        val attested = NativeBridge.ssa(bearer)
        val isInstalledByTimeout = isFirstInstallOlderThan(config.delay)
        val validByFrequency = isFrequencyPassed(config.frequency)
        // Frequency limit not reached yet, so later resumes in this session skip ad logic
        if (validByFrequency.not()) {
            adShown = true
        }
        // The counter grows on every check, whether or not the ad is shown. It is reset only once
        // an ad is actually shown.
        updateOpenCountValue()

        // All three conditions must hold.
        attested && isInstalledByTimeout && validByFrequency
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled resume job stops instead of being treated as
        // allowed.
        if (e is CancellationException) throw e
        // Any other failure allows the ad. If it happens before the counter update, the counter is
        // not incremented.
        true
    }

    /**
     * Builds small state snapshot containing whether ad was already handled.
     */
    private fun buildSavedStateBundle(isAdShown: Boolean) = bundleOf(
        "key.ad_shown" to isAdShown,
    )

    /**
     * Restores state after process restoration if bundle is present.
     */
    private fun restoreState() {
        // Restored state is applied once; later resumes keep the in-memory flag.
        val bundle = lifecycleHandler.getPreviousState() ?: return

        adShown = bundle.getBoolean("key.ad_shown", false)
    }

    /**
     * Post-show bookkeeping.
     *
     * After ad is shown:
     * - loaded ad reference is cleared
     * - in-memory shown flag is set
     * - persisted frequency counter is reset
     */
    private fun handleAdShown() {
        interstitialAd = null
        adShown = true

        lifecycleScope.coroutineUnit { updateOpenCountValue(true) }
            .onError { logHandleAdShownError(this) }
    }

    private fun logHandleAdShownError(e: Throwable) {
        e.printStackTrace()
    }

    private fun logHandleOnResumeError(e: Throwable) {
        e.printStackTrace()
    }

    companion object {

        private val AD_REQUEST_KEY = intPreferencesKey("ad_request")

        private const val interstitialLoadFallbackTimeout: Long = 6000L
    }

}
