/*
 * Runs one app-wide sleep timer whose state lives in a single MutableStateFlow. start launches a
 * job that, on each tick, turns Idle into Active(seconds) or lowers remainingTime by one. A
 * collector started in init cancels that job whenever the state is Idle. Once remainingTime
 * reaches zero, the collector resets the state to Idle and pauses the player.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.api

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launchPeriodicAsync
import com.galnorix.core.utils.coroutines.map
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object SleepTimerManagerImpl : SleepTimerManager {

    private val scope = ApplicationScope

    /**
     * Active is a plain class, so each new Active compares unequal to the last and every tick is
     * emitted, while repeated Idle values are merged.
     */
    private val mutableState: MutableStateFlow<SleepTimerManager.State> = MutableStateFlow(SleepTimerManager.State.Idle)

    private val state: StateFlow<SleepTimerManager.State> = mutableState.asStateFlow()

    override fun getState(): StateFlow<SleepTimerManager.State> = state

    init {
        scope.launch {
            getState().collect {
                when (it) {
                    is SleepTimerManager.State.Idle   -> timerJob?.cancel()
                    is SleepTimerManager.State.Active -> {
                        // For start(3) the ticks emit Active(3), Active(2), Active(1), then
                        // Active(0), which fires here.
                        if (it.remainingTime <= 0) {
                            handleTimerFire()
                        }
                    }
                }
            }
        }
    }

    private fun handleTimerFire() {
        scope.launch {
            // Emitting Idle first makes the collector cancel timerJob, so the ticking stops before
            // the player is paused.
            mutableState.emit(SleepTimerManager.State.Idle)
            CommonPlayerComponentHolder.component.playerContentManager.pause()
        }
    }

    private var timerJob: Job? = null

    private val activeState: StateFlow<Boolean> = mutableState.map(scope) {
        // Active(0) still counts as active until handleTimerFire emits Idle.
        it is SleepTimerManager.State.Active
    }

    override fun isActive(): StateFlow<Boolean> = activeState

    override fun start(seconds: Int) {
        timerJob?.cancel()
        timerJob = scope.launch {
            // Ticks once a second: starts from the given seconds when idle, otherwise counts down.
            launchPeriodicAsync(1000) {
                launch {
                    mutableState.emit(
                        when (val value: SleepTimerManager.State = mutableState.value) {
                            is SleepTimerManager.State.Idle   -> seconds
                            is SleepTimerManager.State.Active -> value.remainingTime - 1
                        }.let(SleepTimerManager.State::Active)
                    )
                }
            }
        }
    }

    /**
     * Cancels timerJob at once and sets the state to Idle.
     */
    override fun stop() {
        timerJob?.cancel()
        mutableState.value = SleepTimerManager.State.Idle
    }

}
