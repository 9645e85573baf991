package com.galnorix.vmp.local.media.saver.utils

import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import java.io.OutputStream

/**
 * Utility function for writing media content chunks to an output stream with progress reporting.
 *
 * This function takes a [Flow] of [MediaContentChunk] and writes each chunk to the receiver
 * stream on the IO dispatcher. It emits [LocalSavingState.Single.Progress] updates
 * as each chunk is written. The stream is closed once the data flow completes or fails.
 *
 * Usage:
 * ```
 * outputStream.writeContentData(contentFlow)
 *     .collect { progress -> /* update UI */ }
 * ```
 *
 * @receiver The output stream to write the content chunks to.
 * @param data The flow of [MediaContentChunk] representing the media content.
 * @return A [Flow] emitting [LocalSavingState.Single.Progress] for each written chunk.
 */
fun OutputStream.writeContentData(
    data: Flow<MediaContentChunk>
): Flow<LocalSavingState.Single.Progress> = flow {
    // use closes the stream when the data flow completes, throws or is cancelled. The returned
    // flow owns the stream, so it can be collected only once; a second collection would write to a
    // closed stream.
    this@writeContentData.use { stream ->
        data.onEach { chunk ->
            stream.write(chunk.data)
            // Progress is emitted only after the chunk's bytes are written, passing the chunk's
            // current and total values through unchanged.
            emit(LocalSavingState.Single.Progress(chunk.current, chunk.total))
        }.collect()
    }
}.flowOn(Dispatchers.IO)
