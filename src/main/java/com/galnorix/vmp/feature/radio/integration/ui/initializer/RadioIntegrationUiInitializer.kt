/*
 * Wires the radio feature into the shared player and navigation at startup. doInitialize registers
 * the screen adapters and defers everything else to an application onCreate action. That action
 * registers a main-player UI adapter supplier and a music service data provider supplier, and
 * starts a coroutine in ApplicationScope. The coroutine follows the player's current track and,
 * while it is a radio channel, writes the channel's on-air track into the stored channel item's
 * trackInfo. The player content manager, router and adapter are created lazily from DI holders and
 * shared by all of these paths.
 */
package com.galnorix.vmp.feature.radio.integration.ui.initializer

import android.app.Application
import com.google.auto.service.AutoService
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.player.data.model.CurrentTrackChange
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.startup.AppOnCreateInitializeAction
import com.galnorix.vmp.common.startup.ApplicationOnCreateInitializeActionsCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapterCollector
import com.galnorix.vmp.feature.radio.integration.ui.integration.RadioMainPlayerUiAdapter
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioChannelMediaItem
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioMediaMusicServiceDataProvider
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioMediaNotificationActionProvider
import com.galnorix.vmp.feature.radio.integration.ui.model.RadioChannelMedia
import com.galnorix.vmp.feature.radio.integration.ui.navigation.screenAdapters
import com.galnorix.vmp.feature.radio.integration.ui.navigation.interna.RadioStationPageNavigatorImpl
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.player.api.MusicServiceDataProvider
import com.galnorix.vmp.player.api.MusicServiceDataProviderCollector
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.currentTrackState
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Registered as a BaseInitializer service through AutoService, so it is found by service loading
 * rather than referenced directly.
 */
@AutoService(BaseInitializer::class)
internal class RadioIntegrationUiInitializer : BaseInitializer() {

    // Медиа плеер пользователя
    private val playerContentManager by lazyNone { createPlayerContentManager() }

    // GlobalRouter
    private val router by lazyNone { createGlobalRouter() }

    // Адаптер главного плеера
    private val adapter by lazyNone { createMainPlayerUiAdapter(this) }

    /**
     * Only registers callbacks. Nothing here reads the lazy properties, so the player and radio
     * components are not touched until the onCreate action runs.
     */
    override fun doInitialize() {
        // screenAdapters is read inside the lambda, so its value is taken whenever the collector
        // invokes it, not at registration.
        ScreenProviderCollector.registerScreenProviders {
            createScreenAdapters()
        }

        // The action captures this initializer so onAppCreate can reach its lazy properties and
        // shared adapter.
        val onCreateAction = AppOnCreateInitializeAction("RadioMainPlayerIntegration") { app ->
            onAppCreate(this, app)
        }

        ApplicationOnCreateInitializeActionsCollector
            .register(onCreateAction)
    }

    /**
     * Зарегистрировать все реализации интеграций
     */
    fun registerIntegrations() {
        // Every supplier call returns the same adapter instance, because it reads the lazily
        // created adapter property.
        MainPlayerMediaTrackToUiAdapterCollector.addSupplier {
            createMainPlayerAdapter(this)
        }
        // Each call to registerIntegrations starts its own subscription, so calling it twice would
        // run two independent collectors.
        subscribeToCurrentChannelOnAir(
            playerContentManager = playerContentManager,
            radioRepository = RadioIntegrationComponentHolder.component.getRadioRepository(),
        )
    }

    /**
     * Зарегистрировать провайдер данных для сервиса воспроизведения
     */
    fun registerMusicServiceDataProvider() {
        MusicServiceDataProviderCollector.addSupplier { createMusicServiceDataProvider() }
    }

    /**
     *  Подключение к эфиру текущего канала и обновление по Flow
     */
    private fun subscribeToCurrentChannelOnAir(
        playerContentManager: PlayerContentManager,
        radioRepository: RadioRepository,
    ) {
        // The collection runs in ApplicationScope, so it lasts as long as that scope; nothing in
        // this class cancels it.
        val onAirSubscription = coroutineUnit(ApplicationScope) {
            playerContentManager.currentTrackState()
                .filterIsInstance<CurrentTrackChange.Replace>()
                .transformLatest { change ->
                    val track = change.track
                    // transformLatest cancels the previous emitAll when a new Replace arrives, so
                    // only the latest channel is observed. For example, switching from channel A
                    // to a non-radio track cancels A's stream and then emits nothing.
                    if (track is RadioChannelMedia) {
                        radioRepository
                            .observeChannelOnAir(
                                stationId = track.stationInfo.id,
                                channelId = track.channelId
                            )
                    } else {
                        // A non-radio track yields an empty flow, so no updates are sent and the
                        // earlier trackInfo is left as it was.
                        emptyFlow()
                    }.let { emitAll(it) }
                }
                .onEach { newTrack ->
                    val currentChange = playerContentManager.currentTrackState().first()
                    // The track is re-read from the state instead of taken from the Replace
                    // change, so the copy starts from the latest stored item. A null state, or a
                    // track that is not a RadioChannelMediaItem, drops the emission.
                    val currentMediaTrack = currentChange?.track
                    if (currentMediaTrack is RadioChannelMediaItem) {
                        val updatedTrack = currentMediaTrack.copy(
                            trackInfo = if (newTrack != null) {
                                // Maps the on-air record field by field: artist to artistName,
                                // image to cover, url to sourceUrl, with id and title kept as they
                                // are.
                                RadioMediaTrack.TrackInfo(
                                    id = newTrack.id,
                                    artistName = newTrack.artist,
                                    cover = newTrack.image,
                                    title = newTrack.title,
                                    sourceUrl = newTrack.url,
                                )
                            } else {
                                // A null on-air value clears trackInfo on the stored item rather
                                // than keeping the previous track.
                                null
                            }
                        )
                        // The updated copy is handed back to the player through addTrack; this is
                        // how the new trackInfo reaches it.
                        playerContentManager.addTrack(updatedTrack)
                    }
                }
                .collect()
        }
        // Any failure of the subscription coroutine only prints the stack trace, and nothing here
        // restarts the subscription.
        onAirSubscription.onError { onError(this) }
    }

    /**
     * Holds the factories and callbacks; those that need instance state take the initializer as a
     * parameter.
     */
    private companion object {
        /**
         * Получить [PlayerContentManager] из компонента плеера
         */
        fun createPlayerContentManager(): PlayerContentManager {
            return CommonPlayerComponentHolder.component.playerContentManager
        }

        /**
         * Получить [GlobalRouter]
         */
        fun createGlobalRouter(): GlobalRouter {
            return RoutingComponentHolder.router
        }

        /**
         * Создать реализацию [RadioMainPlayerUiAdapter], которая будет использоваться
         * в [MainPlayerMediaTrackToUiAdapterCollector]
         */
        fun createMainPlayerUiAdapter(
            initializer: RadioIntegrationUiInitializer,
        ): RadioMainPlayerUiAdapter {
            // Reading router and playerContentManager here forces their lazy values. The navigator
            // and the adapter receive the same router instance.
            return RadioMainPlayerUiAdapter(
                globalRouter = initializer.router,
                radioStationPageNavigator = RadioStationPageNavigatorImpl(router = initializer.router),
                playerContentManager = initializer.playerContentManager,
            )
        }

        /**
         * Вернуть адаптер для [MainPlayerMediaTrackToUiAdapterCollector]
         */
        @Suppress("UNCHECKED_CAST")
        fun createMainPlayerAdapter(initializer: RadioIntegrationUiInitializer): MainPlayerMediaTrackToUiAdapter<MediaTrack> {
            // Type arguments are erased, so at runtime only the raw adapter interface is checked
            // and the MediaTrack parameter is never verified.
            return initializer.adapter as MainPlayerMediaTrackToUiAdapter<MediaTrack>
        }

        /**
         * Создать [MusicServiceDataProvider]
         */
        @Suppress("UNCHECKED_CAST")
        fun createMusicServiceDataProvider(): MusicServiceDataProvider<MediaTrack> {
            // A new provider, with its own notification action provider, is built on every
            // supplier call, unlike the shared main-player adapter. As above, only the raw
            // interface is checked by the cast.
            return RadioMediaMusicServiceDataProvider(
                radioRepository = RadioIntegrationComponentHolder.component.getRadioRepository(),
                mediaNotificationActionProvider = RadioMediaNotificationActionProvider(),
            ) as MusicServiceDataProvider<MediaTrack>
        }

        /**
         * Получить навигационные адаптеры экранов
         */
        fun createScreenAdapters() = screenAdapters

        fun onAppCreate(
            initializer: RadioIntegrationUiInitializer,
            app: Application,
        ) {
            // Registers the adapter supplier and starts the on-air subscription before the music
            // service data provider supplier is added.
            initializer.registerIntegrations()
            initializer.registerMusicServiceDataProvider()
        }

        /**
         * Делегат на вывод ошибки
         */
        fun onError(error: Throwable) {
            // Only writes the stack trace to standard error; there is no other handling.
            error.printStackTrace()
        }
    }
}
