/*
 * Queues local media downloads as WorkManager jobs, sending playlists and updated media to the
 * external saver and plain downloads to the internal saver. Each public entry point wraps its
 * items as DownloadItems and passes them to enqueueDownloadItems. That method drops items already
 * present in the shared DownloadOrder for the order type, records the rest, and enqueues one
 * uniquely named worker per order type. clearOnFinished then watches that worker and clears the
 * order once the work ends, keeping one watcher Job per type in activeJobs. The external paths
 * first check that device storage is writable; if it is not, they open the download-location sheet
 * instead of queuing anything.
 */
package com.galnorix.vmp.local.media.manager

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.downloader.LocalMediaItemRawContentProvider
import com.galnorix.vmp.local.media.manager.order.DownloadOrder
import com.galnorix.vmp.local.media.manager.order.DownloadOrderImpl
import com.galnorix.vmp.local.media.manager.order.DownloadOrderType
import com.galnorix.vmp.local.media.manager.worker.LocalDownloadWorker
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.service.DownloadDetails
import com.galnorix.vmp.local.media.service.DownloadItem
import com.galnorix.vmp.local.media.ui.navigation.direction.DownloadLocationBottomSheetDirection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import java.util.UUID

internal class LocalDownloadManagerImpl(
    context: Context,
    private val fileSystemProvider: FileSystemProvider,
    private val globalRouter: GlobalRouter,
    private val localStorageManager: LocalStorageManager,
    private val localMediaItemRawContentProvider: LocalMediaItemRawContentProvider,
    private val localMediaSettingsManager: LocalMediaSettingsManager,
    private val workManager: WorkManager
) : LocalDownloadManager {

    private val workerParamsFactory: DownloadWorkerParamsFactory = DownloadWorkerParamsFactory(context)
    private val downloadOrder: DownloadOrder = DownloadOrderImpl
    private val applicationScope: ApplicationScope = ApplicationScope
    /**
     * Holds at most one watcher coroutine per order type; clearOnFinished cancels the stored one
     * before putting a new one in its place.
     */
    private val activeJobs: MutableMap<DownloadOrderType, Job> = mutableMapOf()

    /**
     * Returns false when no device storage is known; otherwise the answer is whether its URI is
     * writable.
     */
    private suspend fun checkExternalLocationAvailable(): Boolean {
        val location = localStorageManager.getDeviceStorage() ?: return false
        return fileSystemProvider.isWritable(location.uri)
    }

    override suspend fun <I : LocalMediaItem> downloadPlaylist(
        mediaItems: List<I>,
        playlistName: String,
        mediaContentProvider: MediaContentProvider<*>
    ) {
        // Nothing is queued without a writable external location; the user is routed to choose one
        // instead.
        if (!checkExternalLocationAvailable()) {
            globalRouter.navigateTo(DownloadLocationBottomSheetDirection)
            return
        }

        // The whole playlist becomes a single DownloadItem, so the duplicate check in
        // enqueueDownloadItems compares it as one entry.
        val downloadItem = DownloadItem.Playlist(playlistName, mediaItems)
        enqueueDownloadItems(
            downloadItems = singletonList(downloadItem),
            contentProvider = mediaContentProvider,
            mediaSaver = LocalMediaComponentHolder.component.externalSaver,
            orderType = DownloadOrderType.EXTERNAL
        )
    }

    // Clears the order of the given type once its work request has finished
    private fun clearOnFinished(requestId: UUID, orderType: DownloadOrderType) {
        activeJobs[orderType]?.cancel()

        activeJobs[orderType] = applicationScope.launch {
            // With KEEP the request may have been dropped, so the worker actually holding the
            // unique name is watched.
            val workerName = workerParamsFactory.getWorkerName(orderType)
            // mapNotNull skips emissions that contain neither the new request nor any unfinished
            // work under the name, so first() waits until one of them is visible.
            val activeId = workManager.getWorkInfosForUniqueWorkFlow(workerName)
                .mapNotNull { infos ->
                    infos.firstOrNull { it.id == requestId }?.id
                        ?: infos.firstOrNull { !it.state.isFinished }?.id
                }
                .first()
            // Clearing does not end this collection; the Job runs until the next enqueue of the
            // same type cancels and replaces it.
            workManager.getWorkInfoByIdFlow(activeId).collectLatest { workInfo ->
                if (workInfo?.state?.isFinished == true) {
                    downloadOrder.clear(orderType)
                }
            }
        }
    }

    /**
     * Only the params derived from the order type go into the Data; the items themselves stay in
     * downloadOrder.
     */
    private fun createInputData(orderType: DownloadOrderType): Data {
        val params = workerParamsFactory.createParams(orderType)
        return LocalDownloadWorker.buildInputData(params)
    }

    private fun enqueueDownloadItems(
        downloadItems: List<DownloadItem<*>>,
        contentProvider: MediaContentProvider<*>,
        mediaSaver: LocalMediaSaver,
        orderType: DownloadOrderType
    ) {
        // Example: if the order already holds A and B and the request is A and C, only C is kept;
        // if every item is already present, the method returns at the empty check without
        // enqueuing or re-watching.
        val newItems = downloadItems.filterNot { item ->
            downloadOrder.contains(orderType, item)
        }

        val orderDetails = newItems.map { item ->
            DownloadDetails<LocalMediaItem>(
                downloadItem = item,
                contentProvider = contentProvider,
                mediaSaver = mediaSaver,
                status = DownloadDetails.Status.Enqueued
            )
        }

        if (orderDetails.isEmpty()) return

        // The items are recorded before the worker is enqueued, so they are already in the order
        // when the work is scheduled.
        downloadOrder.addAll(orderType, orderDetails)

        val inputData = createInputData(orderType)
        val uniqueWorkName = workerParamsFactory.getWorkerName(orderType)
        val requestId = enqueueWorker(inputData = inputData, workerName = uniqueWorkName)

        clearOnFinished(requestId = requestId, orderType = orderType)
    }

    private fun enqueueWorker(inputData: Data, workerName: String): UUID {
        // The work waits for any connected network and for storage that is not low.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build()

        val requestBuild = OneTimeWorkRequest.Builder(LocalDownloadWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)

        // On S and above the request is expedited; once the expedited quota is used up, it runs as
        // ordinary work instead of being dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBuild.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }

        val request = requestBuild.build()

        // With KEEP, an unfinished worker under the same name keeps running and this request is
        // discarded, so the returned id may never be scheduled.
        workManager.enqueueUniqueWork(
            workerName,
            ExistingWorkPolicy.KEEP,
            request
        )

        return request.id
    }

    override suspend fun <I : LocalMediaItem> downloadMedia(
        mediaItems: List<I>,
        mediaContentProvider: MediaContentProvider<*>
    ) {
        // Reads the setting once per call; REVERSED turns [a, b, c] into [c, b, a], and that is
        // the order in which the items are appended to the download order.
        val mediaList = when (localMediaSettingsManager.observeOrderDirection().first()) {
            LocalMediaSettingsManager.OrderDirection.NORMAL -> mediaItems
            LocalMediaSettingsManager.OrderDirection.REVERSED -> mediaItems.reversed()
        }

        val singleDownloadItems = mediaList.map { DownloadItem.SingleItem<I>(it) }

        // Plain downloads use the internal saver and skip the external-location check.
        val mediaSaver = LocalMediaComponentHolder.component.internalSaver
        enqueueDownloadItems(
            downloadItems = singleDownloadItems,
            contentProvider = mediaContentProvider,
            mediaSaver = mediaSaver,
            orderType = DownloadOrderType.INTERNAL
        )
    }

    /**
     * Goes through updateMedia with the raw content provider, so the external-location check and
     * the external saver apply here as well.
     */
    override suspend fun downloadLocalMedia(media: List<LocalMediaItem>) {
        updateMedia(
            mediaItems = media,
            mediaContentProvider = localMediaItemRawContentProvider
        )
    }

    override suspend fun cancelAllDownloads() {
        // Cancels every WorkManager job of the app, not only download workers; cancelled work
        // counts as finished, so the watchers then clear their orders.
        workManager.cancelAllWork()
    }

    override suspend fun <I : LocalMediaItem> updateMedia(
        mediaItems: List<I>,
        mediaContentProvider: MediaContentProvider<*>
    ) {
        if (!checkExternalLocationAvailable()) {
            globalRouter.navigateTo(DownloadLocationBottomSheetDirection)
            return
        }

        // Unlike downloadMedia, the order-direction setting is not applied here, so items are
        // queued in the order given.
        val singleDownloadItems = mediaItems.map { DownloadItem.SingleItem<I>(it) }

        val mediaSaver = LocalMediaComponentHolder.component.externalSaver
        enqueueDownloadItems(
            downloadItems = singleDownloadItems,
            contentProvider = mediaContentProvider,
            mediaSaver = mediaSaver,
            orderType = DownloadOrderType.EXTERNAL
        )
    }
}
