/*
 * Downloads an update APK and then installs it. The private UpdateState flow is the single source
 * of truth. The download, progress, error and install paths all emit into it, and the collector
 * started in init turns each state into an UpdateUiState published on uiFlow. bind must run before
 * any method that reads params, because params is lateinit and reading it earlier throws.
 * onActionClick picks download, install or nothing based on the current state.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AppUpdateViewModel(
    private val apkInstaller: ApkInstaller,
    private val fileSystemProvider: FileSystemProvider,
) : BaseViewModel() {

    private lateinit var params: AppUpdateScreen.UpdateParams

    /**
     * Starting at ReadyToDownload means the collector shows the download action before the user
     * does anything.
     */
    private val state = MutableStateFlow<UpdateState>(UpdateState.ReadyToDownload)

    private val textState: MutableStateFlow<TextState> = MutableStateFlow(TextState(TextColoring.of("")))
    val textFlow: StateFlow<TextState> = textState.asStateFlow()

    private val uiState = MutableStateFlow<UpdateUiState>(UpdateUiState.Hidden)
    val uiFlow: StateFlow<UpdateUiState> = uiState.asStateFlow()

    // Never assigned, so cancelling it has no effect
    private var downloadJob: Job? = null


    init {
        // Because the source is a StateFlow, quick successive progress states can be conflated, so
        // only the latest state is sure to reach the UI.
        viewModelScope.launch {
            state.asStateFlow()
                .collectLatest(::handleInternalState)
        }
    }


    private fun onDownloadError(throwable: Throwable) {
        throwable.printStackTrace()
        viewModelScope.launch {
            state.emit(UpdateState.Error)
        }
    }

    /**
     * For example, versionName "1.2" gives "v-1.2.apk", so the same version always maps to the
     * same file in the download directory.
     */
    fun fileNameFor(versionName: String) = "v-$versionName.apk"


    private fun setupView() {
        viewModelScope.launch {
            textState.emit(TextState(params.text()))
        }
    }


    fun bind(params: AppUpdateScreen.UpdateParams) {
        this.params = params
        setupView()
    }

    fun downloadUpdateFile() {
        downloadJob?.cancel()
        // The connection and the stream copy block, so this runs on IO. Any failure, from file
        // creation through copying, goes to onError, whose receiver is the throwable; that sets
        // Error and so shows the retry action.
        viewModelScope.launchCatching(Dispatchers.IO) {
            state.emit(UpdateState.Preparing)
            val downloadDir = fileSystemProvider.downloadDirectory()
            val outputFile = File(downloadDir, fileNameFor(params.versionName))
            createFileSafely(outputFile)
            val url = URL(params.downloadUrl)
            val connection = url.openConnection()
            // URLConnection reports -1 when the length is unknown, and
            // updateDownloadingProgressState then ignores every update, so the UI stays at
            // Preparing with 0.
            val contentLength = connection.contentLength.toLong()
            val inputStream = connection.getInputStream()
            val outputStream = FileOutputStream(outputFile)
            val progressThreshold = 500
            var lastProgressUpdate = System.currentTimeMillis()
            inputStream.copyWithProgress(outputStream) { value ->
                if (lastProgressUpdate + progressThreshold < System.currentTimeMillis()) {
                    lastProgressUpdate = System.currentTimeMillis()
                    updateDownloadingProgressState(value, contentLength)
                }
            }
            delay(100L)
            state.emit(UpdateState.Downloaded(outputFile))
        }.onError {
            onDownloadError(this)
        }
    }

    fun handleInternalState(state: UpdateState) {
        // The when covers every subtype of the sealed interface, so adding a state forces a new
        // branch here. Error reuses the download action so a retry restarts the download.
        val newUiState = when (state) {
            is UpdateState.ReadyToDownload -> UpdateUiState.Action(
                title = Text.of(CommonStrings.updateAvailable),
                label = Text.of(UpdateStrings.download),
                downloadAction = true
            )

            is UpdateState.Preparing -> UpdateUiState.Progress(
                title = Text.of(UpdateStrings.preparing),
                progress = 0,
                label = Text.empty(),
            )

            is UpdateState.Downloading -> UpdateUiState.Progress(
                title = Text.of(UpdateStrings.downloading),
                progress = state.progress,
                label = Text.formatted(CommonStrings.downloadingProgress, listOf(state.progress.toString()))
            )

            is UpdateState.Downloaded -> UpdateUiState.Action(
                title = Text.of(UpdateStrings.downloaded),
                label = Text.of(UpdateStrings.install),
                downloadAction = false
            )

            is UpdateState.Error -> UpdateUiState.Action(
                title = Text.of(UpdateStrings.downloadError),
                label = Text.of(CommonStrings.retry),
                downloadAction = true
            )
        }
        viewModelScope.launch {
            uiState.emit(newUiState)
        }
    }

    fun installUpdateFile(file: File) {
        viewModelScope.launch {
            // A failed install is shown as an error to retry instead of crashing the app.
            try {
                apkInstaller.install(file)
            } catch (e: Exception) {
                // Cancellation is rethrown so that scope cancellation still propagates instead of
                // being shown as an install error.
                if (e is CancellationException) throw e
                state.emit(UpdateState.Error)
            }
        }
    }

    fun onActionClick() {
        // Preparing and Downloading ignore clicks, so a second download cannot start in the middle
        // of a transfer.
        when (val state = state.value) {
            is UpdateState.ReadyToDownload -> downloadUpdateFile()
            is UpdateState.Downloaded -> installUpdateFile(state.file)
            is UpdateState.Error -> downloadUpdateFile()
            is UpdateState.Preparing -> Unit
            is UpdateState.Downloading -> Unit
        }
    }

    fun onManualInstallClick() {
        viewModelScope.launch {
            val channel = routers().global()
            channel.navigate(ResultTarget.Install(path = params.installPath()))
        }
    }


    fun updateDownloadingProgressState(value: Long, contentLength: Long) {
        if (contentLength <= 0) return
        // Multiplying before dividing keeps integer precision. For example, 2,500,000 of
        // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
        val progressPercents = (value * 100) / contentLength
        val newState = UpdateState.Downloading(progressPercents.toInt())
        viewModelScope.launch {
            state.emit(newState)
        }
    }

    /**
     * Only Downloaded carries the file that install needs, and only Downloading carries a
     * percentage from 0 to 100.
     */
    sealed interface UpdateState {
        data object ReadyToDownload : UpdateState
        data object Preparing : UpdateState
        data class Downloading(val progress: Int) : UpdateState
        data class Downloaded(val file: File) : UpdateState
        data object Error : UpdateState
    }
}
