package com.galnorix.vmp.feature.search.ui

/**
 * State of the search services list, holding services of unspecified type.
 */
sealed interface SearchServicesState {

    data class Content(
        val services: List<*>,
    ) : SearchServicesState
}
