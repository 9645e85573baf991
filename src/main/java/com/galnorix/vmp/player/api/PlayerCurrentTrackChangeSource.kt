/*
 * Keeps the latest current-track change in one state flow, starting with Replace(null). It exposes
 * that flow read-only as a StateFlow or as an RxJava 2 Flowable.
 */
package com.galnorix.vmp.player.api

import com.galnorix.vmp.common.player.data.model.CurrentTrackChange
import io.reactivex.Flowable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.asFlowable

object PlayerCurrentTrackChangeSource {
    private val currentTrackChangeFlow: MutableStateFlow<CurrentTrackChange> =
        MutableStateFlow(CurrentTrackChange.Replace(null))

    fun getCurrentTrackChangeFlow(): StateFlow<CurrentTrackChange> =
        currentTrackChangeFlow.asStateFlow()

    /**
     * tryEmit on a MutableStateFlow never suspends and returns true, replacing the held value.
     */
    fun emitChange(change: CurrentTrackChange): Boolean = currentTrackChangeFlow.tryEmit(change)

    fun asFlowable(): Flowable<CurrentTrackChange> = currentTrackChangeFlow.asFlowable()
}
