/*
 * Supplies a ViewModel factory that builds VkGroupDetailsViewModel from services that Impl takes
 * by delegation from its AppServices dependency.
 */
package defpackage

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

private interface VkGroupDetailsComponentModule : ViewModelFactoryProvider {

    class Impl(
        dependencies: AppServices
    ): VkGroupDetailsComponentModule,
        AppServices by dependencies {

        /**
         * This is a custom getter, so each read creates a new factory instance.
         */
        override val viewModelProviderFactory get() = viewModelFactory {
            initializer {
                // isSessionValid is a bound reference to ssa. It is bound to the instance returned
                // when this initializer runs and is not fetched again on each call.
                VkGroupDetailsViewModel(
                    task3 = task3,
                    localTrackStatePublisher = localTrackStatePublisher,
                    globalRouter = globalRouter,
                    groupRepository = groupRepository,
                    itemsRepository = itemsRepository,
                    localTrackStateHandler = localTrackStateHandler,
                    accountManager = accountManager,
                    isSessionValid = StateTypeAdapter.instance.get()::ssa
                )
            }
        }
    }
}
