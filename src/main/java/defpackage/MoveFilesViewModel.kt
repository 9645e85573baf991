/*
 * Moves a directory tree from one URI location to another in the background and reports progress
 * while it runs. Calling params stores the sheet parameters and at once starts the move in
 * viewModelScope. Progress goes out through moveStatus as a total and a current file count, and
 * once the job completes, a Dismiss action is sent through sheetActions. Each file is copied into
 * a mirrored folder under the destination, and the source file is then deleted.
 */
package defpackage

import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream

class MoveFilesViewModel : ViewModel() {

    /**
     * Set by params before startMove reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: TrackMoveSheet.Params

    private val moveState = MutableStateFlow<PlaybackStatus>(PlaybackStatus.Idle)
    val moveStatus = moveState.asStateFlow()

    /**
     * Buffered so that Dismiss can be sent while no collector is active; receiveAsFlow hands each
     * action to only one collector.
     */
    private val actions = Channel<SheetAction>(Channel.BUFFERED)
    val sheetActions = actions.receiveAsFlow()

    fun params(
        params: TrackMoveSheet.Params
    ) {
        this.params = params
        startMove()
    }

    private fun startMove() {
        viewModelScope.launchCatching {
            runScoped {
                val from = params.from.toFile()
                val to = params.to.toFile()
                doMove(from, to)
            }
        }.onError {
            printStackTrace()
        }.onComplete {
            viewModelScope.launch {
                actions.send(
                    SheetAction.Dismiss
                )
            }
        }
    }

    private suspend fun doMove(
        from: File,
        to: File
    ) {
        var currentFolder = to
        val totalFiles = from.walk().filter { it.isFile }.count()
        var currentFile = 0
        // Last path segment of the source, passed to fromSegment so each entered directory maps to
        // a path relative to the source root.
        val name = from.toUri().lastPathSegment ?: ""
        // Each entered directory is recreated under the destination and becomes the
        // current target folder; leaving it steps back to the parent folder.
        from.walk()
            .onEnter { dir ->
                val relative = dir.toUri().fromSegment(name).toFile()
                currentFolder = File(to, relative.path)
                currentFolder.mkdirs()
                true
            }
            .onLeave { currentFolder = currentFolder.parentFile!! }
            .forEach { fromFile ->
                if (fromFile.isFile) {
                    // The counter starts at 1, so with 4 files the emitted progress runs from (4,
                    // 1) through (4, 4).
                    currentFile += 1
                    moveState.emit(
                        PlaybackStatus.Progress(
                            totalFiles,
                            currentFile
                        )
                    )
                    if (!fromFile.exists()) {
                        fromFile.createNewFile()
                    }
                    // The source file is removed only once the copy succeeded.
                    try {
                        val someTarget = (
                            File(currentFolder, fromFile.name)
                        ).also { it.prepareFile() }
                        someTarget.writeFrom(
                            FileInputStream(fromFile)
                        )
                        // When one file fails, its stack trace is printed and the walk goes on to
                        // the next file.
                        fromFile.delete()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
    }
}
