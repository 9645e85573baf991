/*
 * Assembles the internal VK UI component that player-related features use for VK tracks. Impl
 * forwards all get calls to the dependencies object it receives, and each property is built inside
 * a lazyNone block from those getters. Three unexposed action providers sit underneath: the
 * primary and lyrics providers feed the main player adapter, and the notification provider feeds
 * the music service data provider, so changing one of them changes what those exposed objects
 * show.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerLyricsActionProvider
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerPrimaryActionProvider
import com.galnorix.vmp.player.api.MusicServiceDataProvider
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.internal.VkPlaybackEventSenderInternal
import com.galnorix.vmp.vk.integration.ui.internal.VkPlaybackEventSenderInternalImpl
import com.galnorix.vmp.vk.integration.ui.internal.VkStatusBroadcastingHandlerInternal
import com.galnorix.vmp.vk.integration.ui.internal.VkStatusBroadcastingHandlerInternalImpl
import com.galnorix.vmp.vk.integration.ui.local.interactor.LocalVkTrackLikeActionInteractor
import com.galnorix.vmp.vk.integration.ui.local.interactor.LocalVkTrackLikeActionInteractorImpl
import com.galnorix.vmp.vk.integration.ui.lyrics.VkLyricsIntegrationManager
import com.galnorix.vmp.vk.integration.ui.lyrics.VkLyricsIntegrationProvider
import com.galnorix.vmp.vk.integration.ui.player.VkTrackMainPlayerLyricsActionProvider
import com.galnorix.vmp.vk.integration.ui.player.VkTrackMainPlayerPrimaryActionProvider
import com.galnorix.vmp.vk.integration.ui.player.VkTrackMediaNotificationActionProvider
import com.galnorix.vmp.vk.integration.ui.player.VkTrackMusicServiceDataProvider
import com.galnorix.vmp.vk.integration.ui.player.VkTrackToMainPlayerAdapter

internal interface VkIntegrationInternalModule : VkIntegrationInternalUiComponent {
    /**
     * Because of delegation, getter calls in the builders go to the passed dependencies, so an
     * override there replaces the holder lookup for every builder that uses that getter.
     */
    class Impl(
        dependencies: VkIntegrationInternalDependencies
    ) : VkIntegrationInternalModule, VkIntegrationInternalDependencies by dependencies {

        /**
         * Uses the same two inputs as the notification provider below: the account manager and the
         * library like action, which comes from the public UI component.
         */
        val mainPlayerPrimaryActionProvider: MainPlayerPrimaryActionProvider<VkTrack> by lazyNone {
            VkTrackMainPlayerPrimaryActionProvider(
                getAccountManager(),
                getTrackLibraryLikeAction()
            )
        }
        /**
         * Needs only the router.
         */
        val mainPlayerLyricsActionProvider: MainPlayerLyricsActionProvider<VkTrack> by lazyNone {
            VkTrackMainPlayerLyricsActionProvider(getGlobalRouter())
        }

        val mediaNotificationActionProvider: MusicServiceDataProvider.MediaNotificationActionProvider<VkTrack> by lazyNone {
            VkTrackMediaNotificationActionProvider(
                getAccountManager(),
                getTrackLibraryLikeAction()
            )
        }

        /**
         * Gathers what status broadcasting needs: the player content manager, the hash, send and
         * toggle use cases, and both the account and account settings managers.
         */
        override val statusBroadcastingHandler: VkStatusBroadcastingHandlerInternal by lazyNone {
            VkStatusBroadcastingHandlerInternalImpl(
                getPlayerContentManager(),
                getStatusBroadcastingHashUseCase(),
                getSendStatusBroadcastingDataUseCase(),
                getToggleStatusBroadcastingUseCase(),
                getAccountManager(),
                getAccountSettingsManager()
            )
        }

        /**
         * The property type is inferred from this builder; the lyrics provider is created here
         * around the lyrics use case and is not exposed on its own.
         */
        override val lyricsIntegrationManager by lazyNone {
            VkLyricsIntegrationManager(
                lyricsIntegrationProvider = VkLyricsIntegrationProvider(
                    getLyricsUseCase()
                )
            )
        }

        /**
         * Takes no dependencies.
         */
        override val localInteractor: LocalVkTrackLikeActionInteractor by lazyNone {
            LocalVkTrackLikeActionInteractorImpl()
        }

        /**
         * Hands the listening-data use case to the sender.
         */
        override val playbackEventSender: VkPlaybackEventSenderInternal by lazyNone {
            VkPlaybackEventSenderInternalImpl(getSendListeningDataUseCase())
        }



        /**
         * Reads the notification action provider above together with the track URL use case and
         * the local media provider.
         */
        override val musicServiceDataProvider: VkTrackMusicServiceDataProvider by lazyNone {
            VkTrackMusicServiceDataProvider(
                getTrackUrlUseCase(),
                getLocalMediaProvider(),
                mediaNotificationActionProvider
            )
        }

        /**
         * Named arguments map the playlist-by-id use case onto the getPlaylistUseCase parameter;
         * the adapter also receives the primary and lyrics action providers defined above.
         */
        override val mediaTrackToUiAdapter: MainPlayerMediaTrackToUiAdapter<VkTrack> by lazyNone {
            VkTrackToMainPlayerAdapter(
                playerContentManager = getPlayerContentManager(),
                getPlaylistUseCase = getPlaylistByIdUseCase(),
                localMediaProvider = getLocalMediaProvider(),
                playerPrimaryActionProvider = mainPlayerPrimaryActionProvider,
                playerLyricsActionProvider = mainPlayerLyricsActionProvider
            )
        }
    }
}
