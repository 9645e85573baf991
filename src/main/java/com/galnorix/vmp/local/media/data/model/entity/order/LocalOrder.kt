/*
 * Serializable wrapper that holds order items in their list sequence.
 */
package com.galnorix.vmp.local.media.data.model.entity.order

import kotlinx.serialization.Serializable

@Serializable
class LocalOrder(
    val order: List<LocalOrderItem>
)
