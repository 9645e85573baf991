/*
 * Turns each artist item element in a block into a NamedCover. The id comes from the title link,
 * the name from the title element, and an optional single 200x200 cover from the image block.
 */
package defpackage

import org.jsoup.nodes.Element

/**
 * Maps artist items of an artist list HTML block to models
 * holding the artist id, the artist name and the cover image
 */
internal object ArtistItemHtmlMapper {

    fun mapArtists(innerBlock: Element): List<NamedCover> {
        return innerBlock
            .getElementsByClass("audio_block_small_item--artist")
            .map { mapArtist(it) }
    }

    fun mapArtist(artistElement: Element): NamedCover {
        val titleElement = artistElement.getElementsByClass("title_link").first()
        // Throws if the item has no title_link element.
        val href = titleElement!!.attr("href")
        // The id is the last path segment of href, and any query string is cut off below; for
        // example "/artist/abc?x=1" gives "abc".
        val id = href.substring(href.lastIndexOf("/") + 1)

        val artistId = if (id.contains("?")) id.substring(0, id.indexOf("?")) else id

        val imgBlock = artistElement.getElementsByClass("audio_block_small_item__img")
        val coverImageUrl = imgBlock.first()?.extractImageUrl()

        // With no image URL the cover is null, not an empty size list.
        val coverDetails = coverImageUrl?.let {
            ImageSizes(
                listOf(
                    ImageSizes.Image(
                        "audio_block_small_item__img",
                        width = 200,
                        height = 200,
                        url = it
                    )
                )
            )
        }

        val artistName = artistElement
            .getElementsByClass("audio_block_small_item__title")
            .extractText()
        return NamedCover(
            id = artistId,
            name = artistName,
            cover = coverDetails
        )
    }
}
