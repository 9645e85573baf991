/*
 * Adapts a VkSearchComponentFragment to SearchComponentFacade. The init block gives the fragment a
 * callback that passes query clicks to onHintClick and query actions to onHintSubmit. search and
 * setQuery send text into the fragment.
 */
package com.galnorix.vmp.feature.search.ui.screen

import com.galnorix.vmp.vk.search.ui.screen.VkSearchComponentFragment

class VkSearchComponentFacade(
    val callback: SearchComponentFacade.Callback,
    val vkSearchComponentFragment: VkSearchComponentFragment,
) : SearchComponentFacade {

    /**
     * Runs during construction and replaces any callback the fragment held before, so the
     * fragment's events reach this facade only after it is built.
     */
    init {
        vkSearchComponentFragment.callback = object : VkSearchComponentFragment.Callback {
            override fun onQueryClick(hint: String) {
                callback.onHintClick(hint)
            }

            override fun onQueryAction(hint: String) {
                callback.onHintSubmit(hint)
            }
        }
    }

    /**
     * This method is not on the interface, so only callers holding the concrete type can set an
     * initial query.
     */
    fun setQuery(query: String) {
        vkSearchComponentFragment.applyInitialQuery(query)
    }

    override fun search(query: String) {
        vkSearchComponentFragment.onQueryChanged(query)
    }
}
