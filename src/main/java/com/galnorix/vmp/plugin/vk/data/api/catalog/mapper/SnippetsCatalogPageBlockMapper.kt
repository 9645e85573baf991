/*
 * Recognises a CatalogBlock__audio_snippet block and maps its banner title, subtitle and three
 * cover images into a SnippetsCatalogBlock. Unlike the other block mappers here, parseBlock never
 * returns null, whatever the banner holds.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.core.utils.jsoup.getFirstText
import com.galnorix.vmp.plugin.vk.data.model.catalog.SnippetsCatalogBlock
import org.jsoup.nodes.Element

object SnippetsCatalogPageBlockMapper : BaseCatalogPageBlockMapper<SnippetsCatalogBlock>() {
    override fun matches(element: Element): Boolean = element
        .getElementsByClass(SNIPPET_CATALOG_BLOCK_CLASS_NAME)
        .isNotEmpty()

    override fun parseBlock(id: String, element: Element): SnippetsCatalogBlock? {
        return SnippetsCatalogBlock(
            id = id,
            title = element.getElementsByClass(SNIPPET_TITLE_CLASS_NAME).getFirstText(),
            subTitle = element.getElementsByClass(SNIPPET_SUBTITLE_CLASS_NAME).getFirstText(),
            images = parseCoverImages(element)
        )
    }

    /**
     * Takes the src of the first three AudioSnippetBanner__image elements, and an image without
     * src gives an empty string. With only two covers, the result is three empty strings. Covers
     * past the third are ignored.
     */
    private fun parseCoverImages(element: Element): Triple<String, String, String> {
        return element.getElementsByClass(SNIPPET_COVER_CLASS_NAME)
            .map { it.attr("src") }
            .take(3)
            .let { urls ->
                if (urls.size < 3) {
                    return@let Triple("","","")
                }

                return@let Triple(urls[0], urls[1], urls[2])
            }
    }

    private const val SNIPPET_TITLE_CLASS_NAME = "AudioSnippetBanner__title"
    private const val SNIPPET_SUBTITLE_CLASS_NAME = "AudioSnippetBanner__subtitle"
    private const val SNIPPET_COVER_CLASS_NAME = "AudioSnippetBanner__image"

    private const val SNIPPET_CATALOG_BLOCK_CLASS_NAME = "CatalogBlock__audio_snippet"
}
