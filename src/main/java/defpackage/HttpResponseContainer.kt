/*
 * Pairs a response object of any type with the type it is expected to have.
 */
package defpackage

data class HttpResponseContainer(
    val expectedType: ResponseType,
    val response: Any
)
