/*
 * Effects a search view model emits: open a service's results for a query, or report query
 * changes.
 */
package com.galnorix.vmp.feature.search.ui

import com.galnorix.vmp.general.integration.model.item.GeneralService

sealed interface SearchEffect {

    class OpenService(
        val service: GeneralService,
        val query: String,
    ) : SearchEffect

    class QueryChanged(
        val query: String,
    ) : SearchEffect
}
