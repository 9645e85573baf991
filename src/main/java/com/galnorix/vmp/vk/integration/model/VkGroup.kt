/*
 * Models a group as either Base or Extended, both sharing id, name, membership flag and image;
 * Extended adds activity, counts and an optional background image.
 */
package com.galnorix.vmp.vk.integration.model

sealed class VkGroup(
    open val id: String,
    open val name: String,
    open val isMember: Boolean,
    open val image: String,
) {

    class Base(
        id: String,
        name: String,
        isMember: Boolean,
        image: String,
    ) : VkGroup(id, name, isMember, image)

    /**
     * Unlike Base, which compares by reference, this data class's equals and hashCode cover all
     * nine of its properties.
     */
    data class Extended(
        override val id: String,
        override val name: String,
        override val isMember: Boolean,
        override val image: String,
        val activity: String,
        val memberCount: Int,
        val backgroundImage: String?,
        val audioCount: Int,
        val playlistCount: Int,
    ) : VkGroup(id, name, isMember, image)
}
