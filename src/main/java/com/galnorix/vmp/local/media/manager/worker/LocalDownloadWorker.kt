/*
 * Runs a WorkManager coroutine worker that works through the shared download queue for one order
 * type, downloading each entry (a single media item or a playlist) while keeping a foreground
 * progress notification up to date. doWork decodes the JSON parameters from the input data, then
 * performWork takes the next enqueued entry, marks it Progress, runs its download flow and records
 * Completed or ERROR, repeating until the queue is empty. Each sampled saving state rebuilds the
 * notification from the in-progress entry and all other enqueued items. workerParams is lateinit
 * and must be set in doWork before any queue getter or notification helper runs. When the queue is
 * empty, a completion notification is posted.
 */
package com.galnorix.vmp.local.media.manager.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.vmp.local.media.R as MediaR
import com.galnorix.vmp.local.media.data.downloader.MediaDownloader
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaPlaylistItem
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.manager.order.DownloadOrder
import com.galnorix.vmp.local.media.manager.order.DownloadOrderImpl
import com.galnorix.vmp.local.media.service.DownloadDetails
import com.galnorix.vmp.local.media.service.DownloadItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.sample
import kotlinx.serialization.json.Json
import java.util.Locale

internal class LocalDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * The enqueuing side (buildInputData) and doWork must use the same key and serializer, or
         * decoding fails and the work returns failure.
         */
        private const val InputDataKey = "key.params"

        fun buildInputData(workerParams: DownloadWorkerParams): Data = Data.Builder()
            .putString(InputDataKey, Json.encodeToString(DownloadWorkerParams.serializer(), workerParams))
            .build()
    }

    /**
     * Assigned first thing in doWork; every queue getter and notification helper reads orderType
     * or notificationConfig from it, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workerParams: DownloadWorkerParams

    private val mediaImporter: MediaDownloader = LocalMediaComponentHolder.component.mediaDownloader
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notificationBuilder = DownloadWorkerNotificationFactory(applicationContext, notificationManager)
    private val itemFormatter = DownloadWorkerMediaInfoFactory()

    /**
     * These getters have no backing field and query the queue on every access, so they see status
     * changes written by removeMatching between calls.
     */
    private val currentDownload get() = downloadQueue.findInProgress(workerParams.orderType)
    private val allDownloads get() = downloadQueue.getEnqueued(workerParams.orderType)
    private val activeDownload get() = downloadQueue.findEnqueued(workerParams.orderType)

    /**
     * DownloadOrderImpl is referenced as a single shared instance, so status changes made here are
     * visible to anything else using it.
     */
    private val downloadQueue: DownloadOrder = DownloadOrderImpl
    /**
     * The PendingIntent cancels this worker's id; cancellation stops the coroutine and reaches the
     * CancellationException path in performWork.
     */
    private val cancelAction = NotificationCompat.Action(
        0,
        context.getString(MediaR.string.download_cancel),
        WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
    )

    /**
     * Each stage runs inside runCatching, so a failure in decoding, downloading or the completion
     * notification ends the work with Result.failure().
     */
    override suspend fun doWork(): Result = withIoContext {
        workerParams = kotlin.runCatching {
            val paramsString = inputData.getString(InputDataKey)
            // A missing key makes the !! throw, and that is caught below as a failure.
            Json.decodeFromString(DownloadWorkerParams.serializer(), paramsString!!)
        }.getOrElse {
            it.printStackTrace()
            return@withIoContext Result.failure()
        }
        kotlin.runCatching {
            performWork()
        }.getOrElse {
            it.printStackTrace()
            return@withIoContext Result.failure()
        }
        kotlin.runCatching {
            showCompletionNotification()
            Result.success()
        }.getOrElse {
            it.printStackTrace()
            Result.failure()
        }
    }

    /**
     * The data-sync foreground service type is passed only on Q and later.
     */
    private fun getForegroundInfo(notificationId: Int, notification: Notification): ForegroundInfo = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else -> ForegroundInfo(notificationId, notification)
    }

    /**
     * Example: five pending items give three described lines plus a "more items" line with 2; two
     * items give two lines and no extra line; an empty collection gives no style.
     */
    private fun buildInboxStyle(
        pendingItems: Collection<LocalMediaItem>
    ): NotificationCompat.Style? = if (pendingItems.isEmpty()) null else NotificationCompat.InboxStyle()
        .let { style ->
            val maxItems = 3
            pendingItems
                .take(maxItems)
                .forEach { style.addLine(itemFormatter.describe(it)) }
            val extraItemsCount = pendingItems.size - maxItems
            if (extraItemsCount > 0) {
                style.addLine(applicationContext.getString(MediaR.string.more_items, extraItemsCount))
            }
            style
        }

    /**
     * Hands the copy carrying the final status to the queue for this order type; performWork uses
     * the same call to switch the entry to Progress.
     */
    private fun updateDownload(downloadDetails: DownloadDetails<*>) {
        downloadQueue.removeMatching(workerParams.orderType, downloadDetails)
    }

    private suspend fun download(details: DownloadDetails<*>) {
        val itemLoader = details.contentProvider
        val itemSaver = details.mediaSaver
        val playlist = details.downloadItem
        val flow = when (playlist) {
            is DownloadItem.Playlist -> mediaImporter.downloadPlaylist(
                playlistItem = LocalMediaPlaylistItem(
                    title = playlist.title,
                    items = playlist.items,
                ),
                contentProvider = itemLoader,
                mediaSaver = itemSaver,
            )
            is DownloadItem.SingleItem -> mediaImporter.downloadMedia(
                media = playlist.item,
                contentProvider = itemLoader,
                mediaSaver = itemSaver
            )
        }
        // sample limits updates to at most one state per 500 ms, and collectLatest cancels a
        // still-running handler when a newer state arrives.
        flow
            .sample(500L)
            .collectLatest(::handleSavingState)
    }

    @Suppress("LongMethod")
    private suspend fun handleSavingState(state: LocalSavingState) {
        // The displayed item comes from the queue's in-progress entry, not from the details passed
        // to download, so performWork must mark it Progress first.
        val playlist = currentDownload?.downloadItem ?: error("Active download it null")
        val downloadItem = playlist.let {
            when (it) {
                is DownloadItem.Playlist -> it.items[(state as LocalSavingState.Multiple).currentItem]
                is DownloadItem.SingleItem -> it.item
            }
        }
        val progressText = itemFormatter.describe(downloadItem)
        // Flattens every enqueued entry into individual items, expanding playlists.
        val otherItems = allDownloads.let { list ->
            buildList {
                list.forEach { details ->
                    when (val detailsPlaylist = details.downloadItem) {
                        is DownloadItem.SingleItem -> add(detailsPlaylist.item)
                        is DownloadItem.Playlist -> addAll(detailsPlaylist.items)
                    }
                }
            }
        }.let { downloads ->
            when (playlist) {
                is DownloadItem.Playlist -> {
                    val actualSize = playlist.items.size
                    val actualIndex = (state as LocalSavingState.Multiple).currentItem
                    // Items of the playlist that follow the current one
                    val skipCount = actualSize - actualIndex - 1
                    // Example: a playlist of 5 with currentItem 1 gives skipCount 3, so items 2, 3
                    // and 4 are listed ahead of the other queued items.
                    playlist.items.takeLast(skipCount) + downloads
                }
                is DownloadItem.SingleItem -> downloads
            }
        }
        val operationInfo = workerParams.notificationConfig
        val operationName = operationInfo.operationTypeMessage
        val operationTypeText = playlist.let {
            when (it) {
                is DownloadItem.SingleItem -> operationName
                is DownloadItem.Playlist -> {
                    val index = (state as LocalSavingState.Multiple).currentItem
                    // Example: title "Mix", index 1 and four items give "Mix [2/4]", which is then
                    // joined to the operation name with a bullet.
                    val playlistNumber = String.format(Locale.getDefault(), "%s [%d/%d]", it.title, index + 1, it.items.size)
                    String.format(Locale.getDefault(), "%s • %s", operationName, playlistNumber)
                }
            }
        }
        // Progress shows a determinate bar; Preparing and Saving show an indeterminate one; any
        // other state leaves the notification as it is.
        when (state) {
            is LocalSavingState.Progress -> showProgressNotification(
                title = progressText,
                progress = state.current,
                total = state.total,
                buffering = false,
                operationTypeText = operationTypeText,
                pendingItems = otherItems,
            )
            is LocalSavingState.Preparing -> showBufferingNotification(
                title = progressText,
                operationTypeText = operationTypeText,
                pendingItems = otherItems,
            )
            is LocalSavingState.Saving -> showBufferingNotification(
                title = progressText,
                operationTypeText = operationTypeText,
                pendingItems = otherItems,
            )
            else -> {}
        }
    }

    private suspend fun performWork() {
        // The repetition stops when no enqueued entry remains, or when the one found is already
        // Completed.
        val downloadDetails = activeDownload ?: return
        if (downloadDetails.status == DownloadDetails.Status.Completed) {
            return
        }
        // Marking the entry Progress before downloading lets currentDownload in handleSavingState
        // find it.
        downloadQueue.removeMatching(workerParams.orderType, downloadDetails.copy(status = DownloadDetails.Status.Progress))
        var status = DownloadDetails.Status.Completed
        try {
            download(details = downloadDetails)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            status = DownloadDetails.Status.ERROR
            // Cancellation is rethrown after the status is set to ERROR; the finally block still
            // records it, and the next download is not started.
            if (ex is CancellationException) throw ex
        } finally {
            // This runs on both success and failure; the entry leaves Progress so the next one runs.
            updateDownload(downloadDetails.copy(status = status))
        }
        // Continue with the next queued download
        performWork()
    }

    private fun showCompletionNotification() {
        val currentTimeMillis = System.currentTimeMillis()
        val operationInfo = workerParams.notificationConfig
        val completedText = ContextCompat.getString(applicationContext, operationInfo.completeMessage)
        val statusNotification = notificationBuilder.createNotification(
            channelId = operationInfo.channelId,
            channelName = operationInfo.channelName,
            startTime = currentTimeMillis,
            operationTypeText = operationInfo.operationTypeMessage,
            title = completedText,
            icon = operationInfo.completeIcon
        )
        // The id is derived from the current time, so successive completion notifications do not
        // replace one another.
        val uniqueId = System.currentTimeMillis().toInt()
        notificationManager.notify(uniqueId, statusNotification)
    }

    private suspend fun showBufferingNotification(
        title: String,
        operationTypeText: String,
        pendingItems: Collection<LocalMediaItem>,
    ) {
        // Zero of zero together with buffering = true produces an indeterminate bar.
        showProgressNotification(
            title = title,
            progress = 0,
            total = 0,
            buffering = true,
            operationTypeText = operationTypeText,
            pendingItems = pendingItems,
        )
    }

    private suspend fun showProgressNotification(
        title: String,
        progress: Int,
        total: Int,
        buffering: Boolean,
        operationTypeText: String,
        pendingItems: Collection<LocalMediaItem>,
    ) {
        val operationInfo = workerParams.notificationConfig
        val inboxStyle = buildInboxStyle(pendingItems)
        val activeNotification = notificationBuilder.createProgressNotification(
            channelName = operationInfo.channelName,
            startTime = operationInfo.startTime,
            channelId = operationInfo.channelId,
            closeAction = cancelAction,
            operationTypeText = operationTypeText,
            title = title,
            style = inboxStyle,
            icon = operationInfo.progressIcon,
            currentProgress = progress,
            totalProgress = total,
            indeterminate = buffering,
        )
        val foregroundInfo = getForegroundInfo(
            notification = activeNotification,
            notificationId = operationInfo.notificationId,
        )
        // A failure from setForeground is swallowed, so a notification problem does not abort the
        // download.
        kotlin.runCatching { setForeground(foregroundInfo) }
    }
}
