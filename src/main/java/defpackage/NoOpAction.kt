/*
 * A request-builder action that does nothing, usable wherever a configuration lambda is required.
 */
package defpackage

object NoOpAction : ((HttpRequestBuilder) -> Unit) {

  override fun invoke(requestBuilder: HttpRequestBuilder) {

  }
}
