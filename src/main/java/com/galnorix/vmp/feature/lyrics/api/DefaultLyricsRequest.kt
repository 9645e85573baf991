/*
 * Plain lyrics request holding a track title and artist name.
 */
package com.galnorix.vmp.feature.lyrics.api

internal class DefaultLyricsRequest(
    override val trackTitle: String,
    override val artistName: String
) : LyricsRequest
