package com.galnorix.vmp.youtube.integration.ui.mapper

/**
 * Declares a track mapper singleton that has no members.
 */
object YouTubeTrackToUiMapper
