/*
 * Marks a playlist result that may be held in a content block's items.
 */
package com.galnorix.vmp.general.integration.model.item

interface GeneralPlaylistItem : GeneralBlockItem
