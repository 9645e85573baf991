package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.core.utils.paging.PagingContent
import com.galnorix.vmp.vk.integration.model.catalog.CatalogPageBlock

internal interface GetCatalogPageUseCase {

    /**
     * The offset is passed unchanged to the repository and may be null.
     */
    suspend fun getPage(sectionId: String, offset: String?): PagingContent<CatalogPageBlock>
}
