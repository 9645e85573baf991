/*
 * Decides on each resume whether to load and show an interstitial ad, keeping a per-session shown
 * flag and a persisted open counter. A SavedStateRestorer registered in init forwards lifecycle
 * events here and saves the flag into a bundle. ON_RESUME restores the flag, then runs at most one
 * coroutine at a time that checks config, user, install delay and open frequency before showing a
 * cached or freshly loaded ad. A Shown event drops the cached ad, sets the flag and resets the
 * counter to zero, while each eligibility check otherwise increments it.
 */
package defpackage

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
import com.galnorix.vmp.app.NativeBridge
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class InterstitialAdController(
    private val activity: Activity,
    private val adsManager: AdsManager,
    private val getAdConfigUseCase: GetAdConfigUseCase,
    private val vkAccountManager: VkAccountManager,
    private val dataStore: DataStore<Preferences>,
    lifecycleOwner: LifecycleOwner,
    savedStateRegistryOwner: SavedStateRegistryOwner,
) {
    private val lifecycle: Lifecycle = lifecycleOwner.lifecycle
    private val scope: CoroutineScope = lifecycleOwner.lifecycleScope
    /**
     * Holds an ad whose load was too slow to show at once, so a later resume can show it without
     * loading again.
     */
    private var loadedAd: AdResult.Loaded? = null
    /**
     * Once true, later resumes skip the ad; it is written to the saved bundle so it survives
     * activity recreation.
     */
    private var adShown: Boolean = false

    private val printErrors = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Only Shown changes state; every other event is ignored.
     */
    private fun onAdEvent(adEvent: AdResult.Event) {
        when (adEvent) {
            AdResult.Event.Shown -> handleAdShown()
            else -> Unit
        }
    }

    private val savedStateCallback: SavedStateRestorer.Callback =
        object : SavedStateRestorer.Callback {
            override fun onEvent(event: Lifecycle.Event) {
                onLifecycleEvent(event)
            }

            override fun saveState(): Bundle = adShownState(adShown)
        }

    private val savedStateRestorer = SavedStateRestorer(
        key = "bundle_interstitial_ad",
        lifecycleHolder = lifecycleOwner,
        savedStateHost = savedStateRegistryOwner,
        callback = savedStateCallback,
    )

    private var job: Job? = null

    init {
        // Registering during construction wires onEvent and saveState as soon as the controller
        // exists.
        savedStateRestorer.register()
    }

    private fun adShownState(shown: Boolean): Bundle = bundleOf(KEY_AD_SHOWN to shown)

    private fun handleAdShown() {
        loadedAd = null
        adShown = true
        // The counter reset runs in the lifecycle scope so the DataStore write does not block the
        // ad callback.
        scope.launch(printErrors) { updateOpenCountValue(reset = true) }
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> handleOnResume()
            else -> Unit
        }
    }

    private fun handleOnResume() {
        // Restoring before the job starts lets a recreated activity that already showed an ad skip
        // showing another.
        restoreAdShown()
        val jobActivity = job
        // Prevents overlapping checks and loads when resume fires again while the previous job is
        // still running.
        if (jobActivity?.isActive == true) return

        job = scope.launch(printErrors) {
            if (adShown) return@launch
            val shouldShow = shouldShowAd()
            if (!shouldShow) return@launch
            val ready = loadedAd
            if (ready != null) {
                showAd(ready)
                return@launch
            }

            // Load time decides whether to show now; a 7000 ms load caches the ad without showing
            // it, leaving it for the next resume that passes the checks.
            val start = System.currentTimeMillis()
            val loaded = adsManager.loadAd()
            val delta = System.currentTimeMillis() - start

            if (loaded != null) {
                loadedAd = loaded
                // Only show right away if loading took less than 6 seconds
                if (delta < 6 * 1000) {
                    showAd(loaded)
                }
            }
        }
    }

    private fun showAd(loadedAd: AdResult.Loaded) {
        // If the activity is below STARTED the ad is not shown, and a cached ad stays in loadedAd.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        loadedAd.show(activity, ::onAdEvent)
    }

    private fun isDelayExpired(
        delayMinutes: Int,
    ): Boolean {
        val packageInfo = activity.packageManager.getPackageInfo(
            activity.applicationContext.packageName,
            0
        )

        val currentTime = System.currentTimeMillis()
        val firstInstall = packageInfo.firstInstallTime
        // With a delay of 30 minutes, the deadline is install time plus 1,800,000 ms, and
        // timePassed turns true only after it.
        val installPlusDelay = firstInstall + TimeUnit.MINUTES.toMillis(delayMinutes.toLong())

        val timePassed = currentTime > installPlusDelay
        val delayMillis = kotlin.math.abs(firstInstall - installPlusDelay)
        val removedDelay = delayMillis > TimeUnit.MINUTES.toMillis(delayMinutes.toLong())
        return timePassed || removedDelay
    }

    private suspend fun isFrequencyPassed(
        frequency: Int,
    ): Boolean = try {
        // Reads a single snapshot; a missing snapshot counts as passed.
        val preferences = dataStore.data.firstOrNull()
        if (preferences == null) {
            true
        } else {
            val openCount = preferences[adRequestKey] ?: 0
            val limit = zld.albertype(frequency, 5)
            // With a limit of 5 and a stored count of 4, 4 + 1 >= 5 passes.
            openCount + 1 >= limit
        }
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so cancelling the job is not swallowed; any other exception
        // counts as passed.
        throw ce
    } catch (e: Exception) {
        e.printStackTrace()
        true
    }

    private fun restoreAdShown() {
        val bundle = savedStateRestorer.consumeRestoredState()
        // A null bundle leaves the current flag unchanged.
        if (bundle == null) return
        val shown = bundle.getBoolean(KEY_AD_SHOWN, false)
        adShown = shown
    }

    private suspend fun shouldShowAd(): Boolean = try {
        val adConfig = getAdConfigUseCase.invoke()
        val userId = vkAccountManager.getUserId()
        val regularUser = NativeBridge.ssa(userId)
        val delayPassed = isDelayExpired(
            delayMinutes = adConfig.delayMinutes,
        )
        val frequencyPassed = isFrequencyPassed(frequency = adConfig.frequency)

        // Treat the session as already shown when the frequency check fails
        if (!frequencyPassed) {
            // Marking the session as shown also stops later resumes from rechecking.
            adShown = true
        }
        // The counter is bumped on every check, before the result is known.
        updateOpenCountValue()

        regularUser && delayPassed && frequencyPassed
    } catch (ce: CancellationException) {
        throw ce
    } catch (_: Exception) {
        // Any failure while checking lets the ad be shown.
        true
    }

    private suspend fun updateOpenCountValue(reset: Boolean = false) {
        // Without a snapshot nothing is written.
        val preferences = dataStore.data.firstOrNull() ?: return
        val current = preferences[adRequestKey] ?: 0
        // A reset writes 0; otherwise the value is zld.agelast(current, 0) plus one.
        val next = if (!reset) zld.agelast(current, 0) + 1 else 0
        dataStore.edit { prefs ->
            prefs[adRequestKey] = next
        }
    }

    companion object {
        private const val KEY_AD_SHOWN: String = "key.ad_shown"
        /**
         * Shared by the frequency check and the counter update, so both read and write the same
         * stored count.
         */
        private val adRequestKey: Preferences.Key<Int> = intPreferencesKey("ad_request")
    }
}
