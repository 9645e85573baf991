/*
 * Holds the app-wide current track in one MutableStateFlow inside a singleton object, and that
 * flow starts as null. Writers push values through setCurrentTrack or trySetCurrentTrack. Readers
 * get either a read-only StateFlow or an RxJava Observable bridged from it.
 */
package com.galnorix.vmp.common.player.data

import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

object CurrentTrackUseCase {
    private val currentTrackState = MutableStateFlow<CurrentTrack<MediaTrack>?>(null)

    suspend fun setCurrentTrack(event: CurrentTrack<MediaTrack>?) {
        currentTrackState.emit(event)
    }

    fun trySetCurrentTrack(event: CurrentTrack<MediaTrack>?): Boolean {
        return currentTrackState.tryEmit(event)
    }

    fun subscribe(): Observable<CurrentTrack<MediaTrack>> {
        // Null is replaced by CurrentTrack.EMPTY because RxJava 2 Observables cannot emit null.
        return currentTrackState.map { it ?: CurrentTrack.EMPTY }.asObservable()
    }

    fun asStateFlow(): StateFlow<CurrentTrack<MediaTrack>?> = currentTrackState.asStateFlow()
}
