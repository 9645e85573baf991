/*
 * Builds a PlaylistItem.Entry from one playlist JsonObject. Six parsers each read that same
 * object, and their results are combined with the isAlbum flag the caller passes in.
 */
package defpackage

object PlaylistMapper {
    fun map(playlist : JsonObject,isAlbum : Boolean) : PlaylistItem.Entry {
        val header = YoutubeHeaderParser.parse(playlist)
        val labels = ItemLabels.parse(playlist)
        val author = ItemAuthorMapper.parse(playlist)
        val thumbnails = ItemImageMapper.parse(playlist)
        val tracks = ItemColumnCounter.parse(playlist)

        val album = AlbumDetector.parse(playlist)
        return PlaylistItem.Entry(header, labels, author, thumbnails, tracks, isAlbum, album)
    }
}
