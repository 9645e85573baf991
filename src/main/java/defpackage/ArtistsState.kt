/*
 * Bundles a list of PlaylistSummary2 entries with a boolean isUserArtists flag.
 */
package defpackage

class ArtistsState(val artistList: List<PlaylistSummary2>, val isUserArtists: Boolean)
