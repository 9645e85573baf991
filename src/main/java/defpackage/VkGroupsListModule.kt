/*
 * Supplies a view-model factory whose single initializer builds GroupsListViewModel from the item
 * loader.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

interface VkGroupsListDIComponentModule : ScopedCall {

    /**
     * Members of SessionSource2 that are not overridden here are forwarded to deps.
     */
    class Impl(private val deps: SessionSource2) : VkGroupsListDIComponentModule, SessionSource2 by deps {
        // A new factory is built on every access
        override val viewModelFactory: ViewModelProvider.Factory
            get() = run {
                val builder = ViewModelInitializers()
                builder.initializer(GroupsListViewModel::class) { createViewModel(it) }
                builder.build()
            }

        /**
         * The ValueMap argument goes unused, so the view model depends only on itemLoader.
         */
        private fun createViewModel(initializer: ValueMap) =
                GroupsListViewModel(itemLoader)
    }
}
