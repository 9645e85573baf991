/*
 * Singleton CommonProviderCollector typed for MediaSource of MediaTrack values, adding no members
 * of its own.
 */
package defpackage

object MediaSourceCollector : CommonProviderCollector<MediaSource<MediaTrack>>()
