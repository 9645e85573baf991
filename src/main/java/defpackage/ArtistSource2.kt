/*
 * Holds an artist's id, name and a photo that may be null.
 */
package defpackage

class ArtistSource(val id: String, val name:String, val photo: Photo?)
