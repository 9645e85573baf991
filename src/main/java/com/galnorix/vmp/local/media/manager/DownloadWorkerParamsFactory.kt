/*
 * Builds the parameters for a download worker from a DownloadOrderType alone. createParams calls
 * createNotificationConfig, which gathers the notification fields from the extension lookups
 * below. Each lookup is a fixed mapping per enum value, except getTitle, which resolves a string
 * through the held Resources. Every call stamps a new creation time.
 */
package com.galnorix.vmp.local.media.manager

import android.content.Context
import android.content.res.Resources
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.manager.order.DownloadOrderType
import com.galnorix.vmp.local.media.manager.worker.DownloadWorkerParams

class DownloadWorkerParamsFactory(context: Context) {

    /**
     * Only the Resources are kept, not the Context, and getTitle reads through them each time it
     * is called.
     */
    val resources: Resources = context.resources

    /**
     * Returns resolved text, while getTitleResId returns a resource id that is resolved later; the
     * two also point at different strings.
     */
    fun DownloadOrderType.getTitle(): String = resources.getString(
        when (this) {
            DownloadOrderType.INTERNAL -> R.string.download_internal_title
            DownloadOrderType.EXTERNAL -> R.string.download_external_title
        },
    )

    fun DownloadOrderType.getDescription(): String = when (this) {
        DownloadOrderType.INTERNAL -> "Internal downloading"
        DownloadOrderType.EXTERNAL -> "External downloading"
    }

    fun DownloadOrderType.getTitleResId(): Int = when (this) {
        DownloadOrderType.INTERNAL -> R.string.download_internal_complete
        DownloadOrderType.EXTERNAL -> R.string.download_external_complete
    }


    /**
     * Each order type has its own fixed id, so notifications for internal and external downloads
     * never share an id.
     */
    fun DownloadOrderType.getNotificationId(): Int = when (this) {
        DownloadOrderType.INTERNAL -> 101
        DownloadOrderType.EXTERNAL -> 102
    }

    fun DownloadOrderType.getIcon(): Int = when (this) {
        DownloadOrderType.INTERNAL -> R.drawable.ic_download_internal
        DownloadOrderType.EXTERNAL -> android.R.drawable.stat_sys_download
    }

    fun DownloadOrderType.getLargeIcon(): Int = when (this) {
        DownloadOrderType.INTERNAL -> R.drawable.ic_download_internal_done
        DownloadOrderType.EXTERNAL -> R.drawable.ic_download_external_done
    }

    fun DownloadOrderType.getChannelId(): String = when (this) {
        DownloadOrderType.INTERNAL -> "INTERNAL_CHANNEL_ID"
        DownloadOrderType.EXTERNAL -> "EXTERNAL_CHANNEL_ID"
    }

    /**
     * Returns plain literal strings, one per order type, rather than resources.
     */
    fun getWorkerName(orderType: DownloadOrderType): String = when (orderType) {
        DownloadOrderType.INTERNAL -> "INTERNAL worker"
        DownloadOrderType.EXTERNAL -> "EXTERNAL worker"
    }

    /**
     * The arguments are positional, so their order must match NotificationConfig's constructor.
     * For example, the timestamp goes fourth, after the description.
     */
    fun createNotificationConfig(orderType: DownloadOrderType): DownloadWorkerParams.NotificationConfig {
        return DownloadWorkerParams.NotificationConfig(
            orderType.getNotificationId(),
            orderType.getChannelId(),
            orderType.getDescription(),
            System.currentTimeMillis(),
            orderType.getTitleResId(),
            orderType.getIcon(),
            orderType.getLargeIcon(),
            orderType.getTitle(),
        )
    }

    /**
     * Each call builds a fresh NotificationConfig, so the params carry the time of this call.
     */
    fun createParams(
        orderType: DownloadOrderType,
    ): DownloadWorkerParams {
        val notificationConfig = createNotificationConfig(orderType)

        return DownloadWorkerParams(
            orderType = orderType,
            notificationConfig = notificationConfig,
        )
    }


}
