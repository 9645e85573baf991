/*
 * Supplies a ViewModelProvider factory whose only initializer creates a SearchViewModel2 with no
 * arguments.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

interface SearchDIComponentModule : ConfigurableItem {
    class Impl(val dependencies: Marker3) : SearchDIComponentModule, Marker3 {
        /**
         * The getter builds a new factory on every read instead of caching one.
         */
        override val factory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    SearchViewModel2()
                }
            }
    }
}
