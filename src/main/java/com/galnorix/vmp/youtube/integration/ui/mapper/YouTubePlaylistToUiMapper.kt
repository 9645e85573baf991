package com.galnorix.vmp.youtube.integration.ui.mapper

/**
 * Declares a playlist mapper singleton that has no members.
 */
object YouTubePlaylistToUiMapper
