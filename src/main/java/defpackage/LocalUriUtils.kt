/*
 * Turns media locations and URIs into display text resources. Locations map to fixed title
 * resources, and null maps to the unknown title. A URI is reduced to the text after the last colon
 * in its last path segment, prefixed with a slash and wrapped via PathResult.
 */
package defpackage

import android.net.Uri

object LocalUriUtils {
    fun mapMediaPath(mediaPath: MediaPath.Location?): TextResource {
        return when (mediaPath) {
            null -> unknownTextResource()
            is MediaPath.Location.Root -> TextResource.fromResource(
                Constants.Titles.root
            )

            is MediaPath.Location.Source -> when (mediaPath.source()) {
                is MediaSource.SourceKind.Primary -> TextResource.fromResource(
                    Constants.Titles.primary
                )

                is MediaSource.SourceKind.Secondary -> TextResource.fromResource(
                    Constants.Titles.secondary
                )

                is MediaSource.SourceKind.Other -> TextResource.fromResource(
                    Constants.Titles.other
                )
            }
        }
    }

    fun getLastSegmentPath(uri: Uri): String {
        // A URI without a path segment yields "/null" rather than failing.
        val lastPathSegment = uri.lastPathSegment ?: return "/null"

        // Scans backwards so that only the text after the last colon is kept, e.g.
        // "primary:Music/a.mp3" gives "/Music/a.mp3".
        var i = lastPathSegment.lastIndex
        while (-1 < i) {
            if (lastPathSegment[i] == ':') {
                return "/" + lastPathSegment.substring(i + 1)
            }
            --i
        }
        return "/" + lastPathSegment
    }

    fun uriToTextResource(uri: Uri?): TextResource {
        if (uri == null) {
            return unknownTextResource()
        }
        return PathResult.fromPath(getLastSegmentPath(uri))
    }

    fun unknownTextResource(): TextResource {
        return TextResource.fromResource(Constants.Titles.unknown)
    }
}
