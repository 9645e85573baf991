/*
 * A request builder callback whose invoke leaves the builder unchanged.
 */
package defpackage

private object NoOpCallback : (HttpRequestBuilder) -> Unit {

  override fun invoke(builder: HttpRequestBuilder) = Unit
}
