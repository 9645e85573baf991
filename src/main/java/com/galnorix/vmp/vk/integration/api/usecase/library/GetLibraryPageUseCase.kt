package com.galnorix.vmp.vk.integration.api.usecase.library

/**
 * Callers must cast the result, since the page is typed as Any.
 */
interface GetLibraryPageUseCase {
    suspend fun getPage(offset: String): Any
}
