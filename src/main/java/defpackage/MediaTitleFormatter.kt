/*
 * Builds a display string for a local media item as album, then title, then an optional artist.
 * Each part is truncated to its own limit, and the joined result is normalized.
 */
package defpackage

class MediaTitleFormatter {

    fun format(item: LocalMediaItem): String {

        val shortName = StringSearch.truncate(item.title, 30)
        val shortAlbum = StringSearch.truncate(item.album(), 45)
        val shortArtist = item.artist()?.let { StringSearch.truncate(it, 20) }?.toDisplayText()

        // Without an artist, the parenthesized part is dropped, leaving just "album - title".
        val uiTitle = shortName.let {
            if (shortArtist != null) {
                String.format("%s (%s)", it, shortArtist)
            }
            else {
                it
            }
        }

        return TextNormalizer.normalize(String.format("%s - %s", shortAlbum, uiTitle))
    }

    companion object
}
