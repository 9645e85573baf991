/*
 * Counts seconds of playback for VK tracks and reports each session through the
 * send-listening-data use case. start() collects the current-track state flow. PLAY posts a
 * one-second tick on the main looper. PAUSE removes the tick and sends the count. Changing track
 * reports the previous track's total before the counter resets.
 */
package com.galnorix.vmp.vk.integration.ui.internal

import android.os.Handler
import android.os.Looper

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.vk.integration.api.usecase.library.VkSendListeningDataUseCase
import com.galnorix.vmp.vk.integration.model.track.VkTrack

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class VkPlaybackEventSenderInternalImpl(
    private val sendListeningDataUseCase: VkSendListeningDataUseCase,
) : VkPlaybackEventSenderInternal {

    private val applicationScope = ApplicationScope

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reset only when the track changes, not in stop, so pausing and resuming one track keeps
     * adding: 5 s, pause (sends 5), 3 s more, pause (sends 8).
     */
    private var elapsedSeconds = 0

    private var currentTrack: VkTrack? = null

    /**
     * Re-posts itself every 1000 ms until stop removes it from the handler.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            elapsedSeconds++
            handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Kept so a repeat start() cancels the earlier collector instead of running two.
     */
    private var stateJob: Job? = null

    override fun start() {
        startObserving()
    }

    private fun startTracking(track: VkTrack) {
        if (track != currentTrack) {
            // The argument is read before the reset below, so the old track gets its full count.
            currentTrack?.let { stop(track = it, elapsedSeconds = elapsedSeconds) }
            elapsedSeconds = 0
        }

        currentTrack = track

        handler.postDelayed(tickRunnable, 1000L)
    }

    private fun stop(track: VkTrack, elapsedSeconds: Int) {
        // Removing the tick first freezes the count; the send then runs asynchronously, and errors
        // are only printed.
        handler.removeCallbacks(tickRunnable)
        applicationScope.coroutineUnit {

            sendListeningDataUseCase.sendListeningData(
                fullId = track.fullId,
                playbackDuration = elapsedSeconds,
            )
        }.onError {
            printStackTrace()
        }
    }

    private fun startObserving() {
        stateJob?.cancel()
        stateJob = applicationScope.launch {
            CurrentTrackUseCase.asStateFlow()
                .filterNotNull()
                .mapNotNull { currentTrack -> (currentTrack.track as? VkTrack)?.let { track -> CurrentTrack(track, currentTrack.state) } }
                .collect { currentTrack -> handleState(currentTrack) }
        }
    }

    private fun handleState(currentTrack: CurrentTrack<VkTrack>) {
        val track = currentTrack.track
        when (currentTrack.state) {
            CurrentTrack.State.PLAY -> startTracking(track!!)
            CurrentTrack.State.PAUSE -> {
                val trackedTrack = this.currentTrack
                if (track != trackedTrack) {
                    // A pause for another track closes out the tracked one under its own id.
                    trackedTrack?.let { stop(track = it, elapsedSeconds = elapsedSeconds) }
                    elapsedSeconds = 0
                    // No tick is posted here, so the new track counts nothing until a PLAY
                    // arrives.
                    this.currentTrack = track
                } else {
                    stop(track = track!!, elapsedSeconds = elapsedSeconds)
                }
            }
        }
    }
}
