/*
 * Single shared CommonProviderCollector instance over PlaylistController<MediaTrack>, adding no
 * members of its own.
 */
package defpackage

object DataSourceHolder : CommonProviderCollector<PlaylistController<MediaTrack>>()
