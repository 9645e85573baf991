/*
 * Holds the track and owner ids that addTrack returns for an added track.
 */
package defpackage

class TrackRef(val trackId: String, val ownerId: String)
