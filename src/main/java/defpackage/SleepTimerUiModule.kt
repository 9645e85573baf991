/*
 * Impl takes its ContextProvider members from the given dependencies. It supplies the default
 * sleep timer config and a factory that builds SleepTimerViewModel with that config.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory

interface SleepTimerUiModule : SleepTimerUiComponent {
    class Impl(dependencies: ContextProvider) : SleepTimerUiModule, ContextProvider by dependencies {
        override val config: SleepTimerConfig
            get() = SleepTimerConfig.Default

        /**
         * Each read of this property builds a new factory.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                addInitializer(SleepTimerViewModel::class) { SleepTimerViewModel(config) }
            }
    }
    class Marker
}
