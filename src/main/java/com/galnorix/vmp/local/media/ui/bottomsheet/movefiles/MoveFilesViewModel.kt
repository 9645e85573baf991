/*
 * Moves every regular file under a source directory into a destination directory, mirroring the
 * folder tree and publishing progress through uiState. setParams stores the paths and starts the
 * move at once; the work runs in the IO context, and whether it completes or fails, a Dismiss
 * effect is sent on effectFlow.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.movefiles

import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.doFinally
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.core.utils.file.recreateFile
import com.galnorix.core.utils.file.writeToFile
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.system.ext.toRelative
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MoveFilesViewModel() : MvvmViewModel() {

    /**
     * Must be set by setParams before startMove runs, since reading it earlier throws.
     */
    private lateinit var params: MoveFilesBottomSheetDialog.Params
    private val state = MutableStateFlow<MoveFilesScreenState>(MoveFilesScreenState.Idle)
    val uiState = state.asStateFlow()

    /**
     * Buffered, so send can finish without waiting for a collector; receiveAsFlow hands each
     * effect to only one collector.
     */
    private val effects = Channel<MoveFilesScreenEffect>(Channel.BUFFERED)
    val effectFlow = effects.receiveAsFlow()

    fun setParams(params: MoveFilesBottomSheetDialog.Params) {
        this.params = params
        startMove()
    }

    fun startMove() {
        viewModelScope.coroutineUnit {
            withIoContext {
                val source = params.from.toFile()
                val destination = params.to.toFile()
                doMove(source, destination)
            }
        }.onError {
            printStackTrace()
        }.doFinally {
            // send suspends, so it needs a coroutine of its own here.
            viewModelScope.launch {
                effects.send(MoveFilesScreenEffect.Dismiss)
            }
        }
    }

    private suspend fun doMove(sourceRoot: File, destinationRoot: File) {
        // The first pass counts files only, not directories, to give the progress bar its maximum.
        val fileCount = sourceRoot
            .walk()
            .filter { it.isFile }
            .count()

        val rootName = sourceRoot
            .toUri()
            .lastPathSegment
            .orEmpty()

        // Follows the walk: onEnter points it at the mirrored directory, and onLeave steps it back
        // to the parent.
        var destinationDirs = destinationRoot // Dir for each target
        var completedMoves = 0
        val sourceFiles = sourceRoot
            .walk()
            .onEnter { dir ->
                // Mirror the entered directory below the destination root
                val relativePath = dir.toUri().toRelative(rootName).toFile()
                val targetDir = File(destinationRoot, relativePath.path)
                destinationDirs = targetDir
                targetDir.mkdirs()
                true
            }
            .onLeave {
                // Step back up once a directory is done
                destinationDirs = destinationDirs.parentFile!!
            }
        for (sourceFile in sourceFiles) {
            if (sourceFile.isFile) {
                // Counted before copying, so with 3 files the first shows 1/3, and files that fail
                // are counted too.
                completedMoves++
                state.emit(MoveFilesScreenState.Content(
                    max = fileCount,
                    current = completedMoves
                ))
                if (!sourceFile.exists()) sourceFile.createNewFile()
                try {
                    val destinationFile = File(destinationDirs, sourceFile.name)
                    destinationFile.recreateFile()
                    val sourceStream = FileInputStream(sourceFile)
                    destinationFile.writeToFile(sourceStream)
                    // The source is deleted only if the copy did not throw; on an error the source
                    // stays and the loop moves to the next file.
                    sourceFile.delete()
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
            }
        }
    }

}
