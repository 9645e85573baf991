/*
 * Contract for per-type download queues: callers add DownloadDetails lists, look up the next
 * Enqueued or the current in-progress entry, test membership by DownloadItem, and remove or clear
 * entries.
 */
package com.galnorix.vmp.local.media.manager.order

import com.galnorix.vmp.local.media.service.DownloadDetails
import com.galnorix.vmp.local.media.service.DownloadItem

interface DownloadOrder {
    fun findEnqueued(type: DownloadOrderType): DownloadDetails<*>?
    fun addAll(type: DownloadOrderType, details: List<DownloadDetails<*>>)
    fun contains(type: DownloadOrderType, downloadItem: DownloadItem<*>): Boolean
    fun getEnqueued(type: DownloadOrderType): List<DownloadDetails<*>>
    fun findInProgress(type: DownloadOrderType): DownloadDetails<*>?
    fun remove(type: DownloadOrderType, details: DownloadDetails<*>)
    fun clear(type: DownloadOrderType)
    fun removeMatching(type: DownloadOrderType, details: DownloadDetails<*>)
}
