/*
 * Holds an artist's name, image and bio as read-only strings, usable as a Component.
 */
package defpackage

class ArtistInfo(
    val artistName: String,
    val artistImage: String,
    val artistBio: String
) : Component
