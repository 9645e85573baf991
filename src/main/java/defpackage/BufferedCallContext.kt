/*
 * Wraps an already-received response so its body is served from an in-memory byte array, while
 * status, version, timestamps and headers are copied from the origin response.
 */
package defpackage

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal class BufferedCallContext(
    override val call: CachedResponseBody,
    body: ByteArray,
    origin: HttpResponseWrapper
) : HttpResponseWrapper() {
    private val job: CompletableJob = Job()
    override val statusCode: StatusCode = origin.statusCode
    override val version: Version = origin.version
    override val sentRequestAt: Timestamp = origin.sentRequestAt
    override val receivedResponseAt: Timestamp = origin.receivedResponseAt
    override val headers: Headers2 = origin.headers
    /**
     * Adding a new Job replaces the origin's job in this context, so this wrapper gets its own
     * job.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext + job
    override val body: Source3 = BodySources.fromBytes(body)
}
