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
import defpackage.CommonR
import defpackage.DownloadDetails
import defpackage.DownloadOrderImpl
import defpackage.DownloadQueue
import defpackage.LocalMediaItem
import defpackage.LocalMediaPlaylistItem
import defpackage.LocalSavingState
import defpackage.MediaImporter
import defpackage.MediaItemFormatter
import defpackage.MediaR
import defpackage.PlaylistItem2
import defpackage.ProgressNotificationBuilder
import defpackage.ServiceRegistry
import defpackage.WorkManagerWrapper
import defpackage.runOnIO
import defpackage.transform
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.sample
import kotlinx.serialization.json.Json
import java.util.Locale

internal class LocalDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        private const val InputDataKey = "key.params"

        /**
         * This must use the same key and serializer as the decode in doWork.
         */
        fun toInputData(workerParams: WorkerParams): Data = Data.Builder()
            .putString(InputDataKey, Json.encodeToString(WorkerParams.serializer(), workerParams))
            .build()
    }

    private lateinit var workerParams: WorkerParams

    private val mediaImporter: MediaImporter = ServiceRegistry.get().mediaImporter()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notificationBuilder = ProgressNotificationBuilder(applicationContext, notificationManager)
    private val itemFormatter = MediaItemFormatter()

    /**
     * These getters query the queue again on every access, and they need workerParams to be set
     * first, which doWork does before anything else.
     */
    private val currentDownload get() = downloadQueue.entry(workerParams.downloadId)
    private val allDownloads get() = downloadQueue.entries(workerParams.downloadId)
    private val activeDownload get() = downloadQueue.active(workerParams.downloadId)

    private val downloadQueue: DownloadQueue = DownloadOrderImpl
    private val cancelAction = NotificationCompat.Action(
        0,
        context.getString(CommonR.string.cancel),
        WorkManagerWrapper.getInstance(applicationContext).getCancelIntent(id)
    )

    /**
     * The worker runs in three stages. It fails if the params cannot be decoded or if the download
     * loop throws, and it succeeds only once the completion notification has been posted.
     */
    override suspend fun doWork(): Result = runOnIO {
        workerParams = kotlin.runCatching {
            val paramsString = inputData.getString(InputDataKey)
            // A missing key throws here through the `!!`, inside runCatching, so it ends as
            // `Result.failure()` and not as a crash.
            Json.decodeFromString(WorkerParams.serializer(), paramsString!!)
        }.getOrElse {
            it.printStackTrace()
            return@runOnIO Result.failure()
        }
        kotlin.runCatching {
            performWork()
        }.getOrElse {
            it.printStackTrace()
            return@runOnIO Result.failure()
        }
        kotlin.runCatching {
            showCompletionNotification()
            Result.success()
        }.getOrElse {
            it.printStackTrace()
            Result.failure()
        }
    }

    private fun getForegroundInfo(notificationId: Int, notification: Notification): ForegroundInfo = when {
        // The constructor that takes a service type exists only from API 29. Older versions use
        // the two-argument form.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else -> ForegroundInfo(notificationId, notification)
    }

    private fun buildInboxStyle(
        pendingItems: Collection<LocalMediaItem>
    ): NotificationCompat.Style? = if (pendingItems.isEmpty()) null else NotificationCompat.InboxStyle()
        .let { style ->
            val maxItems = 3
            pendingItems
                .take(maxItems)
                .forEach { style.addLine(itemFormatter.format(it)) }
            // For example, 5 pending items show 3 lines plus a "more" line with 2.
            val extraItemsCount = pendingItems.size - maxItems
            if (extraItemsCount > 0) {
                style.addLine(applicationContext.getString(MediaR.string.more_items, extraItemsCount))
            }
            style
        }

    private fun updateDownload(downloadDetails: DownloadDetails<out LocalMediaItem>) {
        downloadQueue.replaced(workerParams.downloadId, downloadDetails)
    }

    private suspend fun download(details: DownloadDetails<out LocalMediaItem>) {
        val itemLoader = details.loader
        val itemSaver = details.saver
        val playlist = details.playlist
        val flow = when (playlist) {
            is PlaylistItem2.Multiple -> mediaImporter.importPlaylist(
                playlist = LocalMediaPlaylistItem(
                    name = playlist.name,
                    items = playlist.items,
                ),
                loader = itemLoader,
                saver = itemSaver,
            )
            is PlaylistItem2.Single -> mediaImporter.importItem(
                item = playlist.item,
                loader = itemLoader,
                saver = itemSaver
            )
        }
        // sample caps notification updates at one per 500 ms. collectLatest cancels a handler that
        // is still running when a newer state arrives.
        flow
            .sample(500L)
            .collectLatest(::handleSavingState)
    }

    @Suppress("LongMethod")
    private suspend fun handleSavingState(state: LocalSavingState) {
        // Throwing here ends the collect. performWork catches it, so the loop moves on to the next
        // download.
        val playlist = currentDownload?.playlist ?: error("Active download it null")
        val downloadItem = playlist.let {
            when (it) {
                is PlaylistItem2.Multiple -> it.items[(state as LocalSavingState.Multiple).index]
                is PlaylistItem2.Single -> it.item
            }
        }
        val progressText = itemFormatter.format(downloadItem)
        // Every item of every queued download is flattened into a single list for the pending
        // lines.
        val otherItems = allDownloads.transform { list ->
            buildList {
                list.forEach { details ->
                    when (val detailsPlaylist = details.playlist) {
                        is PlaylistItem2.Single -> add(detailsPlaylist.item)
                        is PlaylistItem2.Multiple -> addAll(detailsPlaylist.items)
                    }
                }
            }
        }.let { downloads ->
            when (playlist) {
                is PlaylistItem2.Multiple -> {
                    val actualSize = playlist.items.size
                    val actualIndex = (state as LocalSavingState.Multiple).index
                    // Items of the playlist that follow the current one
                    val skipCount = actualSize - actualIndex - 1
                    playlist.items.takeLast(skipCount) + downloads
                }
                is PlaylistItem2.Single -> downloads
            }
        }
        val operationInfo = workerParams.info
        val operationName = operationInfo.name
        val operationTypeText = playlist.let {
            when (it) {
                is PlaylistItem2.Single -> operationName
                is PlaylistItem2.Multiple -> {
                    val index = (state as LocalSavingState.Multiple).index
                    // The index is shown 1-based, so index 0 of 4 items gives "Name [1/4]".
                    val playlistNumber = String.format(Locale.getDefault(), "%s [%d/%d]", it.name, index + 1, it.items.size)
                    String.format(Locale.getDefault(), "%s • %s", operationName, playlistNumber)
                }
            }
        }
        when (state) {
            is LocalSavingState.Progress -> showProgressNotification(
                title = progressText,
                progress = state.progress,
                total = state.total,
                buffering = false,
                operationTypeText = operationTypeText,
                pendingItems = otherItems,
            )
            is LocalSavingState.Buffering -> showBufferingNotification(
                title = progressText,
                operationTypeText = operationTypeText,
                pendingItems = otherItems,
            )
            is LocalSavingState.Indeterminate -> showBufferingNotification(
                title = progressText,
                operationTypeText = operationTypeText,
                pendingItems = otherItems,
            )
            else -> {}
        }
    }

    /**
     * This calls itself until there is no active download or the active one is Completed.
     */
    private suspend fun performWork() {
        val downloadDetails = activeDownload ?: return
        if (downloadDetails.status == DownloadDetails.Status.Completed) {
            return
        }
        // The entry is marked Progress before work starts. The local downloadDetails still holds
        // the old status.
        downloadQueue.progress(workerParams.downloadId, downloadDetails.copy(status = DownloadDetails.Status.Progress))
        try {
            download(details = downloadDetails)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        } finally {
            // This runs on both success and failure, with the details as they were before the
            // Progress copy.
            updateDownload(downloadDetails)
        }
        // Continue with the next queued download
        performWork()
    }

    private fun showCompletionNotification() {
        val currentTimeMillis = System.currentTimeMillis()
        val operationInfo = workerParams.info
        val completedText = ContextCompat.getString(applicationContext, operationInfo.textRes)
        val statusNotification = notificationBuilder.buildCompleted(
            systemId = operationInfo.systemId,
            channelKey = operationInfo.key,
            timestampMillis = currentTimeMillis,
            channelName = operationInfo.name,
            channelDescription = completedText,
            icon = operationInfo.smallIcon
        )
        // The id comes from the clock, so each completion posts a new notification instead of
        // replacing the last one. toInt keeps only the low 32 bits.
        val uniqueId = System.currentTimeMillis().toInt()
        notificationManager.notify(uniqueId, statusNotification)
    }

    private suspend fun showBufferingNotification(
        title: String,
        operationTypeText: String,
        pendingItems: Collection<LocalMediaItem>,
    ) {
        // Buffering is shown as an indeterminate progress with 0 of 0.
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
        val operationInfo = workerParams.info
        val inboxStyle = buildInboxStyle(pendingItems)
        val activeNotification = notificationBuilder.buildProgress(
            channelName = operationInfo.channelName,
            systemId = operationInfo.systemId,
            channelKey = operationInfo.key,
            action = cancelAction,
            channelDescription = operationTypeText,
            contentTitle = title,
            style = inboxStyle,
            largeIcon = operationInfo.largeIcon,
            progress = progress,
            currentSize = total,
            isBuffering = buffering,
        )
        val foregroundInfo = getForegroundInfo(
            notification = activeNotification,
            notificationId = operationInfo.notificationId,
        )
        // A failed setForeground is ignored so that a notification problem does not abort the
        // download.
        kotlin.runCatching { setForeground(foregroundInfo) }
    }
}
