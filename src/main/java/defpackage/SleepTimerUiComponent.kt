/*
 * A component contract exposing a sleep timer and a view model factory.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

interface SleepTimerUiComponent : Component3 {
    val sleepTimer: dgf

    val factory: ViewModelProvider.Factory
}
