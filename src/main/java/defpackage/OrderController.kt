/*
 * Extends LocalMediaSettingsManager with suspending setters for its cache-played option, order
 * direction and order insert place types.
 */
package defpackage

import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager

interface OrderController: LocalMediaSettingsManager {

    suspend fun setCachePlayedOption(cachePlayedOption:LocalMediaSettingsManager.CachePlayedOption)

    suspend fun setOrderDirection(orderDirection:LocalMediaSettingsManager.OrderDirection)

    suspend fun setOrderInsertPlace(orderInsertPlace:LocalMediaSettingsManager.OrderInsertPlace)

}
