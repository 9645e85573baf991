/*
 * Builds an artist playlist entry from an item node: the id, name and image come from shared
 * helpers, and the profile text comes from the first parsed element's "text" field.
 */
package defpackage

import java.util.concurrent.CancellationException

object ArtistItemMapper {
    fun map(item: ItemNode): PlaylistItem.Artist = PlaylistItem.Artist(
        id = YoutubeHeaderParser.extractId(item),
        name = ItemLabels.extractName(item),
        profile = readProfile(item),
        image = ItemImageMapper.extractImage(item)
    )

    // Cancellation is passed on; any other failure yields null.
    private fun readProfile(item: ItemNode): String? = try {
        // first() throws on an empty result and the cast throws on a non-node, so both cases end
        // in the catch below.
        JsonValues.string(JsonNodes.asObject(ResponseItemParser.parse(item, 1).first() as JsonNode), "text")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}
