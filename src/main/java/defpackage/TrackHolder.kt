/*
 * Holds a MediaItem4 that must be assigned before it is read.
 */
package defpackage

class TrackHolder : EmptyMarker19, ValueMarker {

    lateinit var mediaItem: MediaItem4
}
