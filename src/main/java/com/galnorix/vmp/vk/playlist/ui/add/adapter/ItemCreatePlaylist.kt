/*
 * Marks the create-playlist action row in a list; every instance shares one id.
 */
package com.galnorix.vmp.vk.playlist.ui.add.adapter

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Playlist create action item
 */
class ItemCreatePlaylist : BaseListItem {
    override val itemId: String
        get() = ItemCreatePlaylist::class.java.name
}
