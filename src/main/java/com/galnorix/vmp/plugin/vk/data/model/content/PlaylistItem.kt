package com.galnorix.vmp.plugin.vk.data.model.content

/**
 * Представляет основную информацию о плейлисте/альбоме
 */
class PlaylistItem(
    val id: String,
    val ownerId: String,
    val rawId: String,
    val title: String,
    val subTitle: String? = null,
    val ownerName: String,
    val year: String?,
    val cover: String?,
    val trackCount: Int,
    val explicit: Boolean,
    val isNew: Boolean,
    val accessHash: String?,
    val isOwned: Boolean,
    val isFollowed: Boolean,
    val isAlbum: Boolean
) : ContentItem
