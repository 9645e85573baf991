/*
 * User actions from the custom channel editor: text edits tagged with the channel name or stream
 * URL field, plus cover, delete and save clicks.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit

sealed interface EditCustomChannelScreenIntent {

    class OnInputFieldTextChanged(
        val field: Field, val text: String,
    ) : EditCustomChannelScreenIntent {
        enum class Field {
            CHANNEL_NAME, STREAM_URL
        }
    }

    data object OnCoverEditClick : EditCustomChannelScreenIntent

    data object OnDeleteClick : EditCustomChannelScreenIntent

    data object OnSaveClick : EditCustomChannelScreenIntent

}
