/*
 * Defines the contract: callers push a query in, and the component reports hint clicks and submits
 * through Callback.
 */
package com.galnorix.vmp.feature.search.ui.screen

interface SearchComponentFacade {
    interface Callback {
        fun onHintClick(hint: String)

        fun onHintSubmit(hint: String)
    }

    fun search(query: String)
}
