/*
 * Trims featured-artist and bracketed suffixes from search terms.
 */
package com.galnorix.plugin.itunes.utils

fun String.stripFeaturing(isTrackTitle: Boolean): String {

    // Markers are tried in this order and the first one present wins; a comma cuts only when the
    // text is not a track title.
    val indexOfFeat = when {
        contains(" ft ") -> indexOf(" ft ")
        contains(" ft.") -> indexOf(" ft.")
        contains(" feat") -> indexOf(" feat")
        contains("(") -> indexOf("(")
        contains(",") && !isTrackTitle -> indexOf(",")
        else -> -1
    }

    // If the marker sits at index 0 or is absent, the text is kept unchanged; "Song (Live)"
    // becomes "Song " with its trailing space kept.
    return if (indexOfFeat > 0) {
        substring(0, indexOfFeat)
    } else {
        this
    }

}
