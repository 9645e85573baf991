/*
 * Component holding a track's ids, title, owner name, optional cover and duration in milliseconds.
 */
package defpackage

class TrackInfo5(val ownerId: String, val trackId: String, val trackTitle: String, val ownerName: String, val trackCover: String?, val trackDurationMs: Int) : Component
