/*
 * Turns artist blocks of an HTML page into ArtistItem values. It takes the link slug, the title
 * text and the background-image URL of each element whose class is audio_block_small_item--artist.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.artist

import com.galnorix.core.utils.jsoup.getFirstText
import com.galnorix.vmp.plugin.vk.data.model.content.ArtistItem
import com.galnorix.vmp.plugin.vk.data.utils.extractBackgroundUrl
import org.jsoup.nodes.Element

object ArtistItemHtmlMapper {
    fun mapItems(innerBlock: Element): List<ArtistItem> {
        return innerBlock.getElementsByClass("audio_block_small_item--artist").map(::mapItem)
    }

    fun mapItem(artistElement: Element): ArtistItem {
        // Last path segment of the link, without the query part
        val link = artistElement.getElementsByClass("title_link").first()!!.attr("href").let { it.substring(it.lastIndexOf("/") + 1) }.let {
            if (it.contains("?")) it.substring(0, it.indexOf("?")) else it
        }

        val artistName = artistElement.getElementsByClass("audio_block_small_item__title").getFirstText()

        // Null when the element has no audio_block_small_item__img child.
        val photoFullUrl = artistElement.getElementsByClass("audio_block_small_item__img").first()?.let { it.extractBackgroundUrl() }

        return ArtistItem(link, artistName, photoFullUrl)
    }
}
