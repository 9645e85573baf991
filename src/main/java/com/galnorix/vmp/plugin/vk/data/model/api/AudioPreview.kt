/*
 * Serializable preview clip read from the snake_case clip_from and clip_to keys, compared by value
 * over all three fields.
 */
package com.galnorix.vmp.plugin.vk.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AudioPreview(
    val url: String,
    @SerialName("clip_from")
    val clipFrom: Int,
    @SerialName("clip_to")
    val clipTo: Int,
) {
    /**
     * An identity match returns early; otherwise url, clipFrom and clipTo must all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioPreview) return false

        if (url != other.url) return false
        if (clipFrom != other.clipFrom) return false
        if (clipTo != other.clipTo) return false

        return true
    }

    /**
     * Consistent with equals, this folds the same fields with multiplier 31. For example, clipFrom
     * 1 and clipTo 2 give (h*31+1)*31+2.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + clipFrom
        result = 31 * result + clipTo
        return result
    }

    override fun toString(): String {
        return "AudioPreview(url=$url, from=$clipFrom, to=$clipTo)"
    }
}
