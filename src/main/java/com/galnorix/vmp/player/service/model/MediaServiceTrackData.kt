/*
 * Holds a track's title, artist, explicit flag and optional cover URL.
 */
package com.galnorix.vmp.player.service.model

class MediaServiceTrackData(val title: String, val artist: String, val explicit: Boolean, val coverUrl: String?)
