/*
 * Wraps a response with its own call and content, and takes the remaining properties from the
 * origin response.
 */
package defpackage

@fo7
internal class WrappedResponse(
  override val call: WebSocketCall,
  override val content: Source3,
  private val origin: HttpResponseWrapper
) : HttpResponseWrapper() {
  /**
   * Read once at construction, while the getters below read the origin on every access.
   */
  override val coroutineContext: bs1 = origin.coroutineContext

  override val requestTime: Timestamp get() = origin.requestTime

  override val responseTime: Timestamp get() = origin.responseTime

  override val headers: Headers2 get() = origin.headers

  override val status: StatusCode get() = origin.status

  override val version: Version get() = origin.version
}
