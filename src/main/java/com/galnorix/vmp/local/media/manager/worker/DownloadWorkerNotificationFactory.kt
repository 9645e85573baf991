/*
 * Builds notifications for the download worker and makes sure the notification channel exists
 * first. createBuilder is the shared base: it registers the channel, then sets the timestamp,
 * priority, icon and operation text. createNotification adds a title and auto-cancel for a plain
 * notification. createProgressNotification turns the same base into an ongoing progress
 * notification with a close action.
 */
package com.galnorix.vmp.local.media.manager.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

class DownloadWorkerNotificationFactory(
    val context: Context,
    val notificationManager: NotificationManager,
) {
    fun createNotification(
        channelId: String, channelName: String, startTime: Long, operationTypeText: String,
        title: String, icon: Int
    ): Notification {
        val builder = createBuilder(channelId, channelName, icon, operationTypeText, startTime)
        return builder
            .setAutoCancel(true)
            .setContentTitle(title)
            .build()
    }

    fun createBuilder(
        channelId: String, channelName: String, icon: Int, operationTypeText: String, startTime: Long
    ): NotificationCompat.Builder {
        // On API 26 and above a notification posted to an unregistered channel is not shown, so
        // the channel is ensured before building.
        ensureChannel(channelId, channelName)
        return NotificationCompat.Builder(context, channelId)
            .setAutoCancel(false)
            .setWhen(startTime)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(icon)
            .apply {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) setContentText(operationTypeText)
                else setSubText(operationTypeText)
            }
    }

    fun createProgressNotification(
        startTime: Long,
        channelId: String,
        channelName: String,
        closeAction: NotificationCompat.Action,
        operationTypeText: String,
        title: String,
        style: NotificationCompat.Style?,
        icon: Int,
        currentProgress: Int,
        totalProgress: Int,
        indeterminate: Boolean
    ): Notification {
        val builder = createBuilder(channelId, channelName, icon, operationTypeText, startTime)
        builder
            .setOnlyAlertOnce(false)
            .setOngoing(true)
            .setContentTitle(title)
            .setProgress(totalProgress, currentProgress, indeterminate)
            .addAction(closeAction)
            .setStyle(style)

        return builder.build()
    }


    private fun ensureChannel(channelId: String, channelName: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // An existing channel keeps its original name and settings, because creation is skipped
        // once the id is already registered.
        if (notificationManager.getNotificationChannel(channelId) != null) return
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            enableLights(false)
            enableVibration(false)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)
    }
}
