/*
 * Shared top-level signals, one for each HTTP request or response stage, each typed by its
 * payload.
 */
package defpackage

val requestBuilt = Signal<HttpRequestBuilder>()
val requestSent = Signal<HttpRequestBuilder>()
val responseReceived = Signal<HttpResponseWrapper>()
val errorRaised = Signal<ErrorInfo>()
val responseFailed = Signal<HttpResponseWrapper>()
