/*
 * Immutable Component that carries a list of track metadata to add.
 */
package defpackage

class AddTracksAction(
    val tracksToAdd: List<TrackMetadata>
): Component
