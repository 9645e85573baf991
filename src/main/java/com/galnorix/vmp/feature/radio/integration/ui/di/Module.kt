/*
 * Wires the radio UI layer by building a ViewModelProvider.Factory that creates each radio
 * screen's view model from the repositories and services in Dependencies. Constructing Impl first
 * runs the move of channel data from preferences into the database, so the UI component cannot
 * exist until that call returns. Helpers shared by several view models, such as the channel click
 * handler, are built lazily and kept for the life of the Impl.
 */
package com.galnorix.vmp.feature.radio.integration.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper.RadioChannelToMediaItemMapper
import com.galnorix.vmp.feature.radio.integration.ui.migration.RadioDataMigrationPrefsToDatabase
import com.galnorix.vmp.feature.radio.integration.ui.navigation.interna.RadioStationPageNavigatorImpl
import com.galnorix.vmp.feature.radio.integration.ui.screen.channel.RadioChannelDetailsViewModel
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.EditCustomChannelViewModel
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.utils.CustomChannelUploadImageFacade
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.list.RadioCustomChannelsViewModel
import com.galnorix.vmp.feature.radio.integration.ui.screen.favourite.FavouriteChannelsViewModel
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.integration.ui.screen.main.RadioMainPageViewModel
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.RadioStationPageViewModel

internal interface Module: RadioIntegrationUiComponent {

    class Impl(
        private val dependencies: Dependencies
    ) : Module, Dependencies by dependencies {

        /**
         * Init blocks and property initializers run in declaration order, so the lazy delegates
         * declared below do not exist yet at this point. This block may use only Dependencies
         * members.
         */
        init {
            // Moves stored radio channels from preferences into the database
            RadioDataMigrationPrefsToDatabase(
                context,
                radioCustomChannelsRepository,
                radioFavouriteChannelsRepository,
                JsonComponentHolder.component.getJson()
            ).migrateAll()
        }

        /**
         * This is a getter, so each read builds a new factory. Each initializer runs only when its
         * view model class is requested, and the helpers it reads are shared across all of them.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer { RadioMainPageViewModel(radioRepository) }

                initializer { RadioStationPageViewModel(channelItemClickHandler, radioRepository) }

                initializer { RadioChannelDetailsViewModel(
                    channelItemClickHandler = channelItemClickHandler,
                    favouriteChannelsRepository = radioFavouriteChannelsRepository,
                    radioRepository = radioRepository,
                    customChannelsRepository = radioCustomChannelsRepository,
                    stationPageNavigator = stationPageNavigator
                ) }

                initializer { RadioCustomChannelsViewModel(channelItemClickHandler, radioCustomChannelsRepository) }

                // The upload facade is created fresh for each EditCustomChannelViewModel, unlike
                // the shared click handler.
                initializer {
                    EditCustomChannelViewModel(
                        repository = radioCustomChannelsRepository,
                        uploadImageFacade = CustomChannelUploadImageFacade(fileSystemProvider),
                        resultsHandler = resultsHandler
                    )
                }

                initializer {
                    FavouriteChannelsViewModel(
                        channelItemClickHandler = channelItemClickHandler,
                        customChannelsRepository = radioCustomChannelsRepository,
                        favouriteChannelsRepository = radioFavouriteChannelsRepository,
                        radioRepository = radioRepository
                    )
                }
            }

        /**
         * One handler per Impl is shared by four view models, and building it also forces
         * channelToMediaItemMapper to be built.
         */
        private val channelItemClickHandler: ChannelItemClickHandler by lazyNone {
            ChannelItemClickHandler(
                router = globalRouter,
                playerContentManager = playerContentManager,
                channelToMediaItemMapper = channelToMediaItemMapper
            )
        }

        /**
         * Built on first use by channelItemClickHandler and holds the context from Dependencies.
         */
        private val channelToMediaItemMapper: RadioChannelToMediaItemMapper by lazyNone {
            RadioChannelToMediaItemMapper(context)
        }

        /**
         * Only RadioChannelDetailsViewModel receives this navigator, which routes through the same
         * global router.
         */
        private val stationPageNavigator: RadioStationPageNavigatorImpl by lazyNone {
            RadioStationPageNavigatorImpl(globalRouter)
        }
    }
}
