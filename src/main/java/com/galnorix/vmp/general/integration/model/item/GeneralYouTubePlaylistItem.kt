/*
 * YouTube playlist result, matched both as a YouTube item and as a playlist.
 */
package com.galnorix.vmp.general.integration.model.item

class GeneralYouTubePlaylistItem : GeneralYouTubeItem, GeneralPlaylistItem
