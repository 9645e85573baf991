/*
 * Bundles what a download worker needs into a kotlinx.serialization type: the kind of download
 * order to run, plus the settings for its progress and completion notification. The nested config
 * is also @Serializable, which the outer class needs in order to serialize that property.
 */
package com.galnorix.vmp.local.media.manager.worker

import com.galnorix.vmp.local.media.manager.order.DownloadOrderType
import kotlinx.serialization.Serializable

@Serializable
class DownloadWorkerParams(
    val orderType: DownloadOrderType,
    val notificationConfig: NotificationConfig
) {
    @Serializable
    class NotificationConfig(
        val notificationId: Int,
        val channelId: String,
        val channelName: String,
        val startTime: Long,
        val completeMessage: Int,
        val progressIcon: Int,
        val completeIcon: Int,
        val operationTypeMessage: String
    )
}
