/*
 * VK playlist result, matched both as a VK item and as a playlist.
 */
package com.galnorix.vmp.general.integration.model.item

class GeneralVkPlaylistItem : GeneralVkItem, GeneralPlaylistItem
