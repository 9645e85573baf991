/*
 * Sets the builder's URL from value, then runs block; assign both before calling invoke.
 */
package defpackage

internal class ScopeAction : (HttpRequestBuilder) -> Unit {
  internal lateinit var value: String
  internal lateinit var block: (HttpRequestBuilder) -> Unit

  override fun invoke(builder: HttpRequestBuilder) {
    builder.url.takeFrom(value)
    block(builder)
  }
}
