/*
 * Builds a one-line label by joining a media item's artist and title with " - ".
 */
package defpackage

class MediaItemFormatter {
    fun format(mediaItem: LocalMediaItem): String {
        return "${mediaItem.artist} - ${mediaItem.title}"
    }
}
