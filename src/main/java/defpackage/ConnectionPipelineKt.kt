/*
 * Copies bytes from a Source3 into a ChannelSink inside a coroutine launched on the given scope,
 * reusing one pooled ByteBuffer for every pass; launchPipeline only delegates to skipCancels.
 */
package defpackage

import java.nio.ByteBuffer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun launchPipeline(scope: CoroutineScope2, input: Source3, output: ChannelSink): Job =
    scope.skipCancels(input, output)

fun CoroutineScope2.skipCancels(input: Source3, output: ChannelSink): Job = launch {
    try {
        BufferPool.instance().useInstance { buffer: ByteBuffer ->
            while (true) {
                // Clear before each read and flip before each write, so the write sees only the
                // bytes just read.
                buffer.clear()
                val count = input.read(buffer)
                if (count < 0) {
                    break
                }
                buffer.flip()
                try {
                    output.write(buffer)
                } catch (e: Throwable) {
                    // A failed write does not stop reading from the input
                    SourceUtils.closeSource(input)
                }
            }
        }
    } catch (e: Throwable) {
        output.closeWith(e)
        throw e
    } finally {
        ChannelUtils.closeSink(output)
    }
}
