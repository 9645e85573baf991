package com.galnorix.vmp.vk.playlist.list.ui.screen

/**
 * An interface that provides the ability to reorder playlists.
 */
interface ReorderPlaylistFacade
