/*
 * Turns lists of local media into background download work. Each public entry picks a media saver
 * and an order type. Internal downloads follow the stored sort order. External downloads first
 * check that the external location is available, and route to an error destination if it is not.
 * enqueueDownloadItems skips items already queued for the order type, records the rest in the
 * shared download queue, and enqueues a uniquely named worker for that order type. A watcher
 * coroutine per order type then removes that order type's queued items once its latest worker
 * finishes.
 */
package defpackage

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import com.galnorix.vmp.local.media.manager.worker.LocalDownloadWorker
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LocalDownloadManagerImpl(
    context: Context,
    private val fileSystemProvider: MediaFileStore,
    private val globalRouter: GlobalRouter,
    private val localStorageManager: LocalStorageManager,
    private val localMediaItemRawContentProvider: LocalMediaItemSource,
    private val localMediaSettingsManager: LocalMediaSettingsManager,
    private val workManager: WorkManagerWrapper,
) : PlaylistSource {

    /**
     * Supplies both the worker input and the unique work name for an order type.
     */
    private val downloadInputFactory = DownloadInputFactory(context)

    /**
     * This refers to a singleton object, so queued items are shared by every instance of this
     * class.
     */
    private val downloadQueue: DownloadQueue = DownloadOrderImpl
    private val scope = CoroutineScopes.main
    /**
     * Holds at most one watcher job per order type. clearOnFinished cancels the old job before it
     * stores a new one.
     */
    private var jobs = mutableMapOf<DownloadSource, Job>()

    /**
     * The download queue is not touched here. Entries leave it only when a watcher sees its worker
     * finish.
     */
    override suspend fun cancelAll() {
        workManager.cancelAll()
    }

    override suspend fun enqueueDownload(
        media: LocalMediaItem,
        contentProvider: MediaLoader,
    ) {
        enqueueDownloadInternal(listOf(media), contentProvider)
    }

    override suspend fun enqueueDownloads(media: List<LocalMediaItem>) {
        // Uses the external path, with the injected localMediaItemRawContentProvider as the
        // loader.
        enqueueDownloadExternal(media, this.localMediaItemRawContentProvider)
    }

    override suspend fun enqueueDownloadExternal(media: List<LocalMediaItem>, contentProvider: MediaLoader) {
        // If there is no external location, or its path is unavailable, nothing is queued and the
        // user is routed to the error destination instead.
        if (!checkExternalLocationAvailable()) {
            globalRouter.route(GlobalDestination.ExternalStorageUnavailable)
            return
        }

        enqueueDownloadItems(
            downloadItems = media.map { PlaylistItem2.Single(it) },
            contentProvider = contentProvider,
            mediaSaver = ServiceRegistry.get().externalMediaSaver(),
            orderType = DownloadSource.EXTERNAL,
        )
    }

    override suspend fun enqueueExternalDownload(media: LocalMediaItem, contentProvider: MediaLoader) {
        enqueueDownloadExternal(listOf(media), contentProvider)
    }

    override suspend fun enqueueDownloadExternalPlaylist(media: List<LocalMediaItem>, playlistTitle: String, contentProvider: MediaLoader) {
        if (!checkExternalLocationAvailable()) {
            globalRouter.route(GlobalDestination.ExternalStorageUnavailable)
            return
        }

        // The whole playlist becomes one item, so the duplicate check compares the playlist as a
        // unit rather than each track.
        enqueueDownloadItems(
            downloadItems = listOf(PlaylistItem2.Playlist(playlistTitle, media)),
            contentProvider = contentProvider,
            mediaSaver = ServiceRegistry.get().externalMediaSaver(),
            orderType = DownloadSource.EXTERNAL,
        )
    }

    override suspend fun enqueueDownloadInternal(media: List<LocalMediaItem>, contentProvider: MediaLoader) {
        // first() reads the current sort order once and does not keep observing it.
        val order = localMediaSettingsManager.observeSortOrder().first()

        val sortedItems = when (order) {
            LocalMediaSettingsManager.SortOrder.NORMAL -> media
            // For example, [a, b, c] is enqueued as [c, b, a].
            LocalMediaSettingsManager.SortOrder.REVERSED -> media.reversed()
        }

        enqueueDownloadItems(
            downloadItems = sortedItems.map { PlaylistItem2.Single(it) },
            contentProvider = contentProvider,
            mediaSaver = ServiceRegistry.get().internalMediaSaver(),
            orderType = DownloadSource.INTERNAL,
        )
    }

    private suspend fun checkExternalLocationAvailable(): Boolean {
        val externalLocation = localStorageManager.getExternalLocation() ?: return false
        return fileSystemProvider.isAvailable(externalLocation.path)
    }

    // Drops the queued items of this order type once its worker has finished.
    private fun clearOnFinished(
        workerId: UUID,
        orderType: DownloadSource,
    ) {
        // Replacing the previous watcher means the queue is cleared when the newest worker for
        // this order type finishes, not when an earlier one does.
        jobs[orderType]?.cancel()
        jobs[orderType] =
            scope.launch {
                // Null work info is ignored. The collector keeps running after a finish until it
                // is replaced.
                workManager.observeWorkInfo(workerId).collectLatest {
                    if (it != null && it.state.isFinished) {
                        // This removes every item of this order type, including items added after
                        // the worker started.
                        downloadQueue.remove(orderType)
                    }
                }
            }
    }

    private fun createInputData(orderType: DownloadSource) =
        LocalDownloadWorker.createInputData(downloadInputFactory.create(orderType))

    private fun enqueueDownloadItems(
        downloadItems: List<PlaylistItem2<LocalMediaItem>>,
        contentProvider: MediaLoader,
        mediaSaver: MediaSaver,
        orderType: DownloadSource,
    ) {
        // For example, if a and b are already queued for this order type, enqueuing [a, b, c] adds
        // only c.
        val uniqueDownloadItems =
            downloadItems.filterNot { downloadQueue.isQueued(orderType, it) }

        val downloadDetails =
            uniqueDownloadItems.map {
                DownloadDetails(
                    downloadItem = it,
                    mediaLoader = contentProvider,
                    mediaSaver = mediaSaver,
                    status = DownloadDetails.Status.Enqueued,
                )
            }

        // When every item is a duplicate, no worker is enqueued and the existing watcher stays.
        if (downloadDetails.isEmpty()) return

        // The worker's input is built from the order type alone, so the items reach it only
        // through this shared queue.
        downloadQueue.enqueue(orderType, downloadDetails)
        clearOnFinished(
            enqueueWorker(createInputData(orderType), downloadInputFactory.workName(orderType)),
            orderType,
        )
    }

    private fun enqueueWorker(
        inputData: Data,
        workerName: String,
    ): UUID {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .adullamite(true)
            .build()

        val builder = OneTimeWorkRequest.Builder(LocalDownloadWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)

        // Ask for expedited execution, running as regular work when out of quota.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }

        val workRequest = builder.build()
        // With APPEND_OR_REPLACE, this request runs after unfinished work under the same name, so
        // each order type runs one worker at a time.
        workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
        // The id lets clearOnFinished watch this exact request.
        return workRequest.id
    }
}
