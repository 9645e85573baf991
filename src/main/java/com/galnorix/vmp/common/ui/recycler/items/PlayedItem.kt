/*
 * Playback state contract; ItemTrackUi's state is what travels as the diff payload.
 */
package com.galnorix.vmp.common.ui.recycler.items

interface PlayedItem : Cloneable {
    val id: String
    val state: State

    fun withState(state: State): PlayedItem

    enum class State {
        PLAY,
        PAUSE,
        STOP
    }

}
