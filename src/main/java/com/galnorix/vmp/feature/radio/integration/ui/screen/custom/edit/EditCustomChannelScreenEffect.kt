/*
 * One-shot effects for the custom channel editor: close the screen, or show an error text on the
 * channel name or stream URL input.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface EditCustomChannelScreenEffect {

    data object Dismiss : EditCustomChannelScreenEffect

    class ShowInputError(
        val field: Field, val errorText: TextResource,
    ) : EditCustomChannelScreenEffect {
        enum class Field {
            CHANNEL_NAME, STREAM_URL
        }
    }

}
