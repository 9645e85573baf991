/*
 * Request data, the track title and artist name, used to search for lyrics.
 */
package com.galnorix.vmp.feature.lyrics.api

interface LyricsRequest {
    val trackTitle: String
    val artistName: String
}
