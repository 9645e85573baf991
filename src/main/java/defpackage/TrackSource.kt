/*
 * An AudioSource that also exposes an HttpResponse through response().
 */
package defpackage

interface TrackSource : AudioSource {
    fun response(): HttpResponse
}
