/*
 * Broadcasts the user's currently playing track to a VK status service. Starting it launches three
 * coroutines in the app scope: one toggles broadcasting for the current track whenever the enabled
 * setting changes, one clears the cached hash on logout, and one sends each new track from
 * observeNewTracks while broadcasting is enabled. The toggle and send paths share one lazily
 * fetched hash through cachedHash.
 */
package defpackage

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class VkStatusBroadcastingHandlerInternalImpl(
    private val playerContentManager: PlayerContentManager,
    private val getStatusBroadcastingHashUseCase: GetStatusBroadcastingHashUseCase,
    private val sendStatusBroadcastingDataUseCase: SendStatusBroadcastingDataUseCase,
    private val toggleStatusBroadcastingUseCase: ToggleStatusBroadcastingUseCase,
    private val vkAccountManager: VkAccountManager,
    private val vkAccountSettingsManager: VkAccountSettingsManager,
) : StatusBroadcastingHandler {

    private val appScope = AppScopeHolder

    /**
     * Shared by the toggle and send paths; null means the next caller fetches a fresh hash.
     */
    private var cachedHash: String? = null

    override fun start() {
        startHandle()
    }

    private fun startHandle() {
        appScope.launchCatching {
            launch {
                // mapLatest cancels a toggle still in progress when the setting changes again, so
                // only the newest value finishes; the empty collect() just keeps the flow running.
                vkAccountSettingsManager
                    .statusBroadcastingEnabledFlow()
                    .mapLatest(::handleStatusBroadcastingEnablingChanged)
                    .collect()
            }

            launch {
                vkAccountManager.sessionStateFlow().collectLatest(::handleSessionState)
            }

            launch { observeNewTracks(::handleNewTrack) }
        }.onError { printStackTrace() }
    }

    private suspend fun handleStatusBroadcastingEnablingChanged(isEnabled: Boolean) {
        // Without a current Track there is nothing to toggle, so the change is ignored.
        val track = playerContentManager.getCurrentTrack() as? Track ?: return
        val fullId = track.fullId
        val adamId = track.accessKey
        val accessKey = vkAccountManager.getAccessKey()
        val trackHash = getStatusBroadcastingHash()

        toggleStatusBroadcastingUseCase.toggle(
            trackId = fullId,
            trackHash = trackHash,
            trackAccessKey = adamId,
            userAccessKey = accessKey,
            enable = isEnabled,
        )
    }

    private fun handleSessionState(state: VkAccountManager.SessionState) {
        // The hash belongs to the session, so it is fetched again after logout
        if (state == VkAccountManager.SessionState.LoggedOut) {
            cachedHash = null
        }
    }

    /**
     * The first caller after a reset fetches the hash and stores it, and later callers reuse that
     * value until logout clears it.
     */
    private suspend fun getStatusBroadcastingHash() =
        cachedHash ?: getStatusBroadcastingHashUseCase.getHash()
            .also { cachedHash = it }

    private suspend fun handleNewTrack(track: Track) {
        // Reads the setting's current value once, so tracks that arrive while broadcasting is
        // disabled are dropped.
        if (!vkAccountSettingsManager.statusBroadcastingEnabledFlow().first()) return

        sendTrackToStatus(track.fullId, track.accessKey)
    }

    private suspend fun sendTrackToStatus(
        fullId: FullPlaylistId<*>,
        accessKey: String?,
    ) {
        val statusBroadcastingHash = getStatusBroadcastingHash()

        sendStatusBroadcastingDataUseCase.send(fullId, accessKey, statusBroadcastingHash)
    }
}
