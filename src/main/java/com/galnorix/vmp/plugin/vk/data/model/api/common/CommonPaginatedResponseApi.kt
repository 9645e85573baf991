/*
 * Contract for paginated responses, exposing the paging offset as a string.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.common

interface CommonPaginatedResponseApi {
    val offset: String

    /**
     * The empty companion lets companion extension functions be declared for this interface.
     */
    companion object
}
