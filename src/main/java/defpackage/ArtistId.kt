/*
 * Route argument that carries an artist id as a string.
 */
package defpackage

class ArtistId(val artistId: String) : RouteArgs
