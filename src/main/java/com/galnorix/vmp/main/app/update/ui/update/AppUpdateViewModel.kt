/*
 * Drives an in-app update sheet: it downloads an APK from the URL in the params into the cache
 * directory, reports progress, and then hands the finished file to the installer. The private
 * UpdateState flow is the single source of progress. A collector started in init maps each state
 * to an AppUpdateDownloadingState for the UI, while screenState carries only the message from the
 * params. onActionClick picks the next step from the current state. setParams must run before
 * setupView, a download or the manual-install link, because each of these reads params.
 */
package com.galnorix.vmp.main.app.update.ui.update

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnitWithContext
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.file.copyTo
import com.galnorix.core.utils.file.recreateFile
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.main.app.update.R
import com.galnorix.vmp.main.app.update.installer.ApkInstaller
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
import kotlinx.coroutines.launch
import com.galnorix.vmp.common.ui.R as CommonUiR

internal class AppUpdateViewModel(
    private val apkInstaller: ApkInstaller,
    private val fileSystemProvider: FileSystemProvider
) : MvvmViewModel() {

    /**
     * Assigned only by setParams; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var params: AppUpdateBottomSheet.Params
    private var downloadJob: Job? = null

    /**
     * Starts at ReadyToDownload, so the init collector immediately publishes the Download action.
     */
    private val updateStateFlow = MutableStateFlow<UpdateState>(UpdateState.ReadyToDownload)
    private val screenStateFlow = MutableStateFlow(AppUpdateScreenState(SpannableStringResource.ofString("")))
    val screenState = screenStateFlow.asStateFlow()
    private val downloadingStateFlow = MutableStateFlow<AppUpdateDownloadingState>(AppUpdateDownloadingState.Idle)
    val downloadingState = downloadingStateFlow.asStateFlow()

    /**
     * StateFlow skips values equal to the current one, so emitting Error while already in Error
     * produces no new UI state.
     */
    init {
        viewModelScope.launch {
            updateStateFlow.asStateFlow().collect {
                handleInternalState(it)
            }
        }
    }

    private fun setupView() {
        viewModelScope.launch {
            screenStateFlow.emit(
                AppUpdateScreenState(
                    message = params.message
                )
            )
        }
    }

    fun installUpdateFile(file: File) {
        viewModelScope.launch {
            // A failed install is shown as an error to retry instead of crashing the app.
            try {
                apkInstaller.installApk(file)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                updateStateFlow.emit(UpdateState.Error)
            }
        }
    }

    /**
     * Taps during Preparing or Downloading are ignored. From Error, a tap starts a fresh download,
     * just as it does from ReadyToDownload.
     */
    fun onActionClick() {
        when (val state = updateStateFlow.value) {
            is UpdateState.ReadyToDownload -> {
                downloadUpdateFile()
            }
            is UpdateState.Preparing, is UpdateState.Downloading -> {

            }
            is UpdateState.Downloaded -> {
                installUpdateFile(state.file)
            }
            is UpdateState.Error -> {
                downloadUpdateFile()
            }
        }
    }

    private fun downloadUpdateFile() {
        downloadJob?.cancel()
        // The block runs on the IO dispatcher because the network and file calls below block. The
        // onError handler prints the failure and switches the state to Error, so the user sees
        // Retry.
        viewModelScope.coroutineUnitWithContext(Dispatchers.IO) {
            updateStateFlow.emit(UpdateState.Preparing)

            val downloadDir = fileSystemProvider.getCacheDir()
            // The name depends only on versionName, so a retry for the same version writes to the
            // same cache path again.
            val targetFile = File(downloadDir, formatApkFileName(params.versionName))
            targetFile.recreateFile()

            val connection = URL(params.fileUrl).openConnection()
            // URLConnection reports -1 when the length is unknown; updateDownloadProgress then
            // drops every progress update.
            val fileSize = connection.contentLength.toLong()
            val inputStream = connection.getInputStream()
            val outputStream = FileOutputStream(targetFile)

            // Progress updates are throttled to one every 500 ms
            var lastTime = System.currentTimeMillis()
            // The callback receives the bytes copied so far. With 500 ms throttling, a 10-second
            // download publishes at most about 20 progress states.
            inputStream.copyTo(outputStream) { current ->
                if (lastTime + 500 < System.currentTimeMillis()) {
                    lastTime = System.currentTimeMillis()
                    updateDownloadProgress(current, fileSize)
                }
            }
            delay(100)
            updateStateFlow.emit(UpdateState.Downloaded(targetFile))
        }.onError {
            printStackTrace()
            // A new coroutine is launched because emit is a suspend call and this handler is not
            // one.
            viewModelScope.launch {
                updateStateFlow.emit(UpdateState.Error)
            }
        }
    }

    private fun updateDownloadProgress(progress: Long, total: Long) {
        // Guards against division by zero and against the -1 unknown length, leaving the UI on the
        // Preparing state.
        if (total <= 0) return
        // The multiplication comes first, in Long, to keep precision. For example, 3,000,000 of
        // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
        val percent = (progress * 100 / total).toInt()
        val downloadingState = UpdateState.Downloading(percent)
        viewModelScope.launch {
            updateStateFlow.emit(downloadingState)
        }
    }

    /**
     * Each internal state maps to exactly one UI state. Downloaded is the only Action with
     * cancelable set to false, so the sheet cannot be dismissed once the file is ready to install.
     */
    private fun handleInternalState(state: UpdateState) {
        val newState = when (state) {
            is UpdateState.ReadyToDownload -> AppUpdateDownloadingState.Action(
                actionText = TextResource.ofResId(
                    CommonUiR.string.action_download
                ),
                message = TextResource.ofResId(
                    R.string.update_ready_message
                ),
                cancelable = true
            )

            is UpdateState.Preparing -> AppUpdateDownloadingState.Progress(
                message = TextResource.ofResId(
                    R.string.preparing_message
                ),
                progress = 0,
                progressText = TextResource.empty()
            )

            is UpdateState.Downloading -> AppUpdateDownloadingState.Progress(
                message = TextResource.ofResId(
                    R.string.downloading_message
                ),
                progress = state.progress,
                progressText = TextResource.ofResFormatWithArg(
                    CommonUiR.string.downloading_progress_format,
                    formatArg = state.progress.toString().stringToTextResource()
                )
            )

            is UpdateState.Downloaded -> AppUpdateDownloadingState.Action(
                actionText = TextResource.ofResId(
                    R.string.action_install
                ),
                message = TextResource.ofResId(
                    R.string.install_ready_message
                ),
                cancelable = false
            )

            is UpdateState.Error -> AppUpdateDownloadingState.Action(
                actionText = TextResource.ofResId(
                    R.string.action_retry
                ),
                message = TextResource.ofResId(
                    CommonUiR.string.error_message
                ),
                cancelable = true
            )
        }
        // A coroutine is launched because emit is a suspend call and this function is not one.
        viewModelScope.launch {
            downloadingStateFlow.emit(newState)
        }
    }

    /**
     * Stores the params and then publishes their message through screenState.
     */
    internal fun setParams(params: AppUpdateBottomSheet.Params) {
        this.params = params
        setupView()
    }

    /**
     * For example, versionName "2.4.0" gives "v-2.4.0.apk".
     */
    private fun formatApkFileName(versionName: String): String {
        return "v-$versionName.apk"
    }

    /**
     * Opens params.manualInstallUrl through the router as a fallback to the in-app install.
     */
    fun onManualInstallClick() {
        viewModelScope.launch {
            routingProvider.router.navigateTo(
                SystemDirection.OpenUrlDirection(
                    url = params.manualInstallUrl
                )
            )
        }
    }

    /**
     * The usual order is ReadyToDownload, Preparing, Downloading (repeated), Downloaded; any
     * failure in the download or install leads to Error.
     */
    sealed interface UpdateState {
        data object ReadyToDownload : UpdateState
        data object Preparing : UpdateState
        data class Downloading(val progress: Int) : UpdateState
        data class Downloaded(val file: File) : UpdateState
        data object Error : UpdateState
    }
}
