/*
 * Keeps the VK status broadcast in step with playback and account state. Once started, it runs
 * three coroutines in the application scope that watch the broadcast setting, the account session
 * state and the current track. A track replaced by a VkTrack is sent to the status when the
 * setting is on, and a change of the setting toggles broadcasting for the track now playing.
 * Logging out drops the cached broadcasting hash, so the next call fetches a new one through the
 * use case.
 */
package com.galnorix.vmp.vk.integration.ui.internal

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.player.data.model.CurrentTrackChange
import com.galnorix.vmp.feature.vk.accout.settings.api.VkAccountSettingsManager
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.currentTrack
import com.galnorix.vmp.player.api.currentTrackState
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.api.usecase.status.VkGetStatusBroadcastingHashUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkSendStatusBroadcastingDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkToggleStatusBroadcastingUseCase
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

public class VkStatusBroadcastingHandlerInternalImpl(
    private val playerContentManager: PlayerContentManager,
    private val getStatusBroadcastingHashUseCase: VkGetStatusBroadcastingHashUseCase,
    private val sendStatusBroadcastingDataUseCase: VkSendStatusBroadcastingDataUseCase,
    private val toggleStatusBroadcastingUseCase: VkToggleStatusBroadcastingUseCase,

    private val vkAccountManager: VkAccountManager,
    private val vkAccountSettingsManager: VkAccountSettingsManager
) : VkStatusBroadcastingHandlerInternal {

    // Cleared when the account session is logged out
    private var cachedBroadcastingHash: String? = null
    private val applicationScope = ApplicationScope

    override fun start() = startHandle()

    /**
     * Returns the cached hash when one is present. Otherwise it calls the use case and stores the
     * result, so only the first call after start or after logout reaches the use case.
     */
    private suspend fun getStatusBroadcastingHash(): String {
        cachedBroadcastingHash?.let { return it }
        return getStatusBroadcastingHashUseCase().also {
            cachedBroadcastingHash = it
        }
    }

    private suspend fun handleNewTrack(track: VkTrack) {
        // Reads the setting's current value once for each new track; when broadcasting is off, the
        // track is ignored.
        if (!vkAccountSettingsManager.broadcastStatusFlow.first())
            return

        sendTrackToStatus(
            fullId = track.fullId,
            accessKey = track.accessKey
        )
    }

    private fun handleSessionState(
        state: VkAccountManager.SessionState
    ) {
        if (state == VkAccountManager.SessionState.UnLogged)
            cachedBroadcastingHash = null
    }

    private suspend fun handleStatusBroadcastingEnablingChanged(isEnabled: Boolean) {
        // Returns early unless the current track is a VkTrack, so a null track or a non-VK track
        // toggles nothing.
        val currentTrack = playerContentManager.currentTrack() as? VkTrack ?: return
        val fullId = currentTrack.fullId
        val accessKey = currentTrack.accessKey

        // The session is refreshed before the hash is read, and its result is passed on as userId.
        val refreshedHash = vkAccountManager.refreshSession()
        val hash = getStatusBroadcastingHash()
        toggleStatusBroadcastingUseCase(
            isBroadcasting = isEnabled,
            fullId = fullId,
            accessKey = accessKey,
            userId = refreshedHash,
            statusBroadcastingHash = hash,
        )
    }

    private suspend fun sendTrackToStatus(fullId: VkTrackFullId, accessKey: String) {
        val hash = getStatusBroadcastingHash()
        sendStatusBroadcastingDataUseCase(
            fullId = fullId,
            accessKey = accessKey,
            statusBroadcastingHash = hash,
        )
    }

    /**
     * Each flow is collected in its own child coroutine, so a collector that suspends does not
     * hold up the other two; onError prints the stack trace of a failure.
     */
    private fun startHandle() {
        applicationScope.launch {

            // Every value the setting flow emits leads to a toggle call for the track now playing.
            launch(block = {
                vkAccountSettingsManager
                    .broadcastStatusFlow
                    .onEach(::handleStatusBroadcastingEnablingChanged)
                    .collect()
            })

            launch(block = {
                vkAccountManager
                    .sessionState
                    .collect(::handleSessionState)
            })

            // mapNotNull lets through only Replace changes that carry a VkTrack; other kinds of
            // change and non-VK tracks are dropped.
            launch(block = {
                playerContentManager
                    .currentTrackState()
                    .mapNotNull { (it as? CurrentTrackChange.Replace)?.track as? VkTrack }
                    .onEach(::handleNewTrack)
                    .collect()
            })
        }.onError { printStackTrace() }
    }
}
