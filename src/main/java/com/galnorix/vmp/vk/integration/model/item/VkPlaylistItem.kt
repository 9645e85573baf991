/*
 * Describes a playlist or album entry for content blocks, whose identity is the id and owner id
 * pair alone. Equality and hashing ignore every other field, so two entries that differ only in
 * title, cover or track count compare equal and collapse together in sets or as map keys. toString
 * still prints every field.
 */
package com.galnorix.vmp.vk.integration.model.item

import java.util.Objects

data class VkPlaylistItem(
    val id: String,
    val ownerId: String,
    val rawId: String,
    val title: String,
    val subTitle: String?,
    val ownerName: String,
    val year: String?,
    val cover: String?,
    val explicit: Boolean,
    val trackCount: Int,
    val isNew: Boolean,
    val accessHash: String?,
    val isOwned: Boolean,
    val isFollowed: Boolean,
    val isAlbum: Boolean
) : VkContentBlockItem {

    /**
     * Joins the owner id and id with an underscore; ownerId "7" and id "42" give "7_42".
     */
    val compositeId: String get() = "${ownerId}_$id"

    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        // Only id and ownerId decide equality, which keeps it consistent with hashCode below.
        return when (other) {
            is VkPlaylistItem -> id == other.id && ownerId == other.ownerId
            else -> false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(id, ownerId)
    }

    override fun toString(): String {
        return "VkPlaylistItem(" +
                "id=$id, " +
                "ownerId=$ownerId, " +
                "rawId=$rawId, " +
                "title=$title, " +
                "subTitle=$subTitle, " +
                "ownerName=$ownerName, " +
                "year=$year, " +
                "cover=$cover, " +
                "explicit=$explicit, " +
                "trackCount=$trackCount, " +
                "isNew=$isNew, " +
                "accessHash=$accessHash, " +
                "isOwned=$isOwned, " +
                "isFollowed=$isFollowed, " +
                "isAlbum=$isAlbum" +
                ")"
    }
}
