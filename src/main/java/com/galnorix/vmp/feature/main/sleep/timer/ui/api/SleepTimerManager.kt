/*
 * Defines a sleep timer: start and stop a countdown, and watch its remaining time and active flag
 * as StateFlows.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.api

import kotlinx.coroutines.flow.StateFlow

interface SleepTimerManager {

    sealed interface State {

        data object Idle : State

        class Active(val remainingTime: Int) : State

    }

    fun start(seconds: Int)

    fun stop()

    fun getState(): StateFlow<State>

    fun isActive(): StateFlow<Boolean>

}
