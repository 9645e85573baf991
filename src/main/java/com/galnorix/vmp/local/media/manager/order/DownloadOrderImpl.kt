/*
 * Keeps one mutable list of DownloadDetails per DownloadOrderType in a single process-wide object,
 * so every caller shares the same queues. addAll creates a list on first use and clear drops it.
 * Lookups scan a list in insertion order and filter on status, so the first Enqueued entry added
 * is the one findEnqueued returns.
 */
package com.galnorix.vmp.local.media.manager.order

import com.galnorix.core.utils.collections.setFirstMatch
import com.galnorix.vmp.local.media.service.DownloadDetails
import com.galnorix.vmp.local.media.service.DownloadItem

object DownloadOrderImpl : DownloadOrder {
    private val orders = mutableMapOf<DownloadOrderType, MutableList<DownloadDetails<*>>>()

    override fun findEnqueued(type: DownloadOrderType): DownloadDetails<*>? {
        return orders[type]
            ?.find { it.status == DownloadDetails.Status.Enqueued }
    }

    override fun addAll(type: DownloadOrderType, details: List<DownloadDetails<*>>) {
        orders.getOrPut(type) { mutableListOf() }
            .addAll(details)
    }

    override fun contains(type: DownloadOrderType, downloadItem: DownloadItem<*>): Boolean {
        // True only when some entry's downloadItem equals the given one; a type with no list
        // yields false.
        return orders[type]
            ?.firstOrNull { it.downloadItem == downloadItem }
            ?.let { true } != null
    }

    override fun getEnqueued(type: DownloadOrderType): List<DownloadDetails<*>> {
        return orders[type]
            ?.filter { it.status == DownloadDetails.Status.Enqueued }
            ?: emptyList()
    }

    override fun findInProgress(type: DownloadOrderType): DownloadDetails<*>? {
        return orders[type]
            ?.find { it.status == DownloadDetails.Status.Progress }
    }

    override fun remove(type: DownloadOrderType, details: DownloadDetails<*>) {
        orders[type]
            ?.remove(details)
    }

    override fun clear(type: DownloadOrderType) {
        // Detaches the list from the map before emptying it, so a later addAll starts a fresh
        // list.
        orders.remove(type)
            ?.clear()
    }

    override fun removeMatching(type: DownloadOrderType, details: DownloadDetails<*>) {
        // Delegates to setFirstMatch with an equality predicate; a type with no list leaves
        // nothing to change.
        orders[type]?.let {
            it.setFirstMatch(details) { sameDetails(details, it) }
        }
    }

    private fun sameDetails(details: DownloadDetails<*>, it: DownloadDetails<*>): Boolean = it == details
}
