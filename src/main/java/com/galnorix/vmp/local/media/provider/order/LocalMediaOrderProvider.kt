/*
 * Stores and reads back the whole media order as one list of LocalOrderItem values.
 */
package com.galnorix.vmp.local.media.provider.order

import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem

interface LocalMediaOrderProvider {

    suspend fun saveOrder(order: List<LocalOrderItem>)

    suspend fun loadOrder(): List<LocalOrderItem>
}
