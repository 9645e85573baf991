/*
 * Adds String helpers for lyrics lookups: one URL-encodes text as UTF-8, and one cuts a title or
 * artist at the first featured-artist or bracket marker.
 */
package com.galnorix.plugin.lyrics.utils

import java.net.URLEncoder

internal fun String.encodeForUrl(): String {
    return URLEncoder.encode(this, "UTF-8")
}

/**
 * Markers are tried in a fixed order, not by position, and only the first one found is used. "Song
 * ft. X" gives "Song " with its trailing space kept. An index of 0 returns the string unchanged. A
 * comma cuts only artist names.
 */
internal fun String.stripFeatArtists(isTitle: Boolean): String {
    return when {
        " ft " in this -> indexOf(" ft ")
        "ft." in this -> indexOf("ft.")
        "feat" in this -> indexOf("feat")
        "(" in this -> indexOf("(")
        "," in this && !isTitle -> indexOf(",")
        else -> -1
    }.let { index ->
        if (index > 0) substring(0, index) else this
    }
}
