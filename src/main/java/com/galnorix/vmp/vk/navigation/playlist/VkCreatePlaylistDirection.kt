/*
 * Navigation target that returns a result after creating a playlist.
 */
package com.galnorix.vmp.vk.navigation.playlist

import com.galnorix.vmp.common.navigation.entity.WithResultDirection

class VkCreatePlaylistDirection : WithResultDirection {
    /**
     * The getter returns the same constant key on every access.
     */
    override val resultKey: String
        get() = "VkCreatePlaylistDirection_result_key"

    companion object
}
