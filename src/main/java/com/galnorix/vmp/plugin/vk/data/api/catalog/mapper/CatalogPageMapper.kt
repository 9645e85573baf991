package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.vmp.plugin.vk.data.model.catalog.BaseCatalogBlock
import org.jsoup.nodes.Element

class CatalogPageMapper<T : BaseCatalogBlock>(private val mappers: List<BaseCatalogPageBlockMapper<*>>) {
    /**
     * @param page - весь html с блоками, по которым идет итерация и парсинг с маппингом на основе указанных в mappers (см. класс контролирующего - ArtistPageMapper)
     */
    @Suppress("UNCHECKED_CAST")
    fun parseBlocks(page: Element): List<T> {
        // getElementsByClass includes nested CatalogBlock elements, so inner blocks are also
        // offered to the mappers.
        val blocks = page.getElementsByClass("CatalogBlock")

        return buildList {
            for (block in blocks) {
                // Blocks that no mapper accepts are left out of the result.
                for (mapper in mappers) {
                    val parsedBlock = mapper.mapBlock(block)
                    if (parsedBlock != null) {
                        add(parsedBlock as T)
                        break
                    }
                }
            }
        }
    }
}
