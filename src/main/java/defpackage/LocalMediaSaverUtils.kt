package defpackage

import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Writes the content data to the output stream.
 *
 * @receiver The output stream to write to; it is closed afterwards.
 * @param data The content data to write.
 *
 * @return A flow representing the progress state of the write operation.
 */
fun OutputStream.writeContentData(
    data: Flow<DataChunk>
): Flow<ItemState.Saving.Progress> = flow {
    // The stream is closed when collection ends, fails or is cancelled.
    use { outputStream ->
        data.onEach { chunk ->
                outputStream.write(chunk.bytes())
                // Progress is reported only after the chunk's bytes are written.
                emit(ItemState.Saving.Progress(chunk.offset(), chunk.length()))
            }
            .collect()
    }
}.flowOn(Dispatchers.IO)
