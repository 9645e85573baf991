/*
 * Serializable open order entry whose identity is its id alone.
 */
package com.galnorix.vmp.local.media.data.model.entity.order

import kotlinx.serialization.Serializable

@Serializable
open class LocalOrderItem(
    val id: String
) {

    /**
     * Only the id is compared, so a subclass instance equals a base item that has the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LocalOrderItem) return false
        return id == other.id
    }

    /**
     * Hashes only the id, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
