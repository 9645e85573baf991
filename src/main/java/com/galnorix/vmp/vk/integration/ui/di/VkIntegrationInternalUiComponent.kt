/*
 * Declares the six objects the internal VK UI component exposes as a DIComponent: the music
 * service data provider, status broadcasting handler, playback event sender, lyrics manager, main
 * player track adapter and local like interactor. VkIntegrationInternalModule.Impl overrides every
 * one of them.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.vk.integration.ui.internal.VkPlaybackEventSenderInternal
import com.galnorix.vmp.vk.integration.ui.internal.VkStatusBroadcastingHandlerInternal
import com.galnorix.vmp.vk.integration.ui.local.interactor.LocalVkTrackLikeActionInteractor
import com.galnorix.vmp.vk.integration.ui.lyrics.VkLyricsIntegrationManager
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.player.VkTrackMusicServiceDataProvider

interface VkIntegrationInternalUiComponent : DIComponent {
    val musicServiceDataProvider: VkTrackMusicServiceDataProvider
    val statusBroadcastingHandler: VkStatusBroadcastingHandlerInternal
    val playbackEventSender: VkPlaybackEventSenderInternal
    val lyricsIntegrationManager: VkLyricsIntegrationManager
    /**
     * Typed to VkTrack, matching the adapter the module builds.
     */
    val mediaTrackToUiAdapter: MainPlayerMediaTrackToUiAdapter<VkTrack>
    val localInteractor: LocalVkTrackLikeActionInteractor
}
