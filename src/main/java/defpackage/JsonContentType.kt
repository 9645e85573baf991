/*
 * Matches JSON bodies: exactly application/json, or any application/ subtype ending in +json, such
 * as application/problem+json.
 */
package defpackage

object JsonContentType : ContentMatcher {
  override fun matches(contentType: ContentType): Boolean {
    return contentType.match(ContentType.Application.Json) || contentType.headerValue.toString()
      .let { it.startsWith("application/") && it.endsWith("+json") }
  }
}
