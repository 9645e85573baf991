/*
 * Selects the mode of the custom-channel editor dialog: Add for a new channel, or Edit with the id
 * of an existing one.
 */
package com.galnorix.vmp.feature.radio.integration.ui.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

sealed interface RadioEditCustomChannelScreenDirection : Direction {

    data object Add : RadioEditCustomChannelScreenDirection

    class Edit(
        val channelId: String
    ) : RadioEditCustomChannelScreenDirection
}
