/*
 * Maps each radio navigation direction class to an adapter that turns a direction instance into a
 * fragment or dialog screen. The map is keyed by the direction class, so the adapter is chosen
 * from a direction's type. Directions that carry data are copied field by field into the target
 * screen's Params, which are passed to its newInstance factory. The main, favourites and
 * custom-channel list pages become plain fragment screens. The station page becomes a fragment
 * screen with its own key. Channel details and the custom-channel editor become dialog screens.
 */
package com.galnorix.vmp.feature.radio.integration.ui.navigation

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioChannelDetailsDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioCustomChannelsScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioEditCustomChannelScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioFavouritesScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioMainPageDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioStationPageDirection
import com.galnorix.vmp.feature.radio.integration.ui.screen.channel.RadioChannelDetailsBottomSheet
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.EditCustomChannelBottomSheet
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.list.RadioCustomChannelsFragment
import com.galnorix.vmp.feature.radio.integration.ui.screen.favourite.FavouriteChannelsFragment
import com.galnorix.vmp.feature.radio.integration.ui.screen.main.RadioMainPageFragment
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.RadioStationPageFragment
import kotlin.reflect.KClass

/**
 * The map holds six entries. mapOf keeps only the last value for a repeated key, so each direction
 * class must appear once.
 */
internal val screenAdapters: Map<KClass<out Direction>, BaseScreenAdapter> = mapOf(
    RadioMainPageDirection::class to DataScreenAdapter<RadioMainPageDirection> { fragmentScreen { RadioMainPageFragment() } },
    RadioStationPageDirection::class to DataScreenAdapter<RadioStationPageDirection> { direction ->
        val params = RadioStationPageFragment.Params(
            stationId = direction.stationId,
            stationTitle = direction.stationTitle
        )
        // The key combines the fragment class name, stationId and stationTitle. For example, id
        // "s1" and title "Rock" give "<class name>:s1_Rock", so stations that differ in either
        // value get different keys.
        fragmentScreen(
            screenKey = "${RadioStationPageFragment::class.java.name}:${direction.stationId}_${direction.stationTitle}",
        ) {
            RadioStationPageFragment.newInstance(params)
        }
    },
    RadioFavouritesScreenDirection::class to DataScreenAdapter<RadioFavouritesScreenDirection> { fragmentScreen { FavouriteChannelsFragment() } },
    RadioCustomChannelsScreenDirection::class to DataScreenAdapter<RadioCustomChannelsScreenDirection> { fragmentScreen { RadioCustomChannelsFragment() } },
    RadioChannelDetailsDirection::class to DataScreenAdapter<RadioChannelDetailsDirection> { direction ->
        val params = RadioChannelDetailsBottomSheet.Params(
            id = direction.id,
            stationId = direction.stationId,
            title = direction.title,
            stationName = direction.stationName,
            description = direction.description,
            imageUrl = direction.imageUrl,
            color = direction.color,
            hasOnAir = direction.hasOnAir,
            hasHistory = direction.hasHistory,
        )
        // Only stationId and the channel id go into this key, with a space after the colon. For
        // example, stationId "s1" and id "c7" give "<class name>: s1_c7". Title, description,
        // colour and the flags never change it.
        dialogScreen(
            screenKey = "${RadioChannelDetailsBottomSheet::class.java.name}: ${direction.stationId}_${direction.id}",
        ) {
            RadioChannelDetailsBottomSheet.newInstance(params)
        }
    },
    RadioEditCustomChannelScreenDirection::class to DataScreenAdapter<RadioEditCustomChannelScreenDirection> { direction ->
        val params = when (direction) {
            is RadioEditCustomChannelScreenDirection.Edit -> {
                // The direction interface is sealed, so this when is exhaustive without an else
                // branch. Adding a new subtype stops compilation until a branch is added here.
                EditCustomChannelBottomSheet.Params.Edit(direction.channelId)
            }
            is RadioEditCustomChannelScreenDirection.Add -> {
                // Add carries no data, so a single shared Params object is used.
                EditCustomChannelBottomSheet.Params.Add
            }
        }
        // Unlike the details dialog, no screenKey built from the channel id is passed here.
        dialogScreen {
            EditCustomChannelBottomSheet.newInstance(params)
        }
    }
)
