/*
 * LabelHolder over ConnectionHandle that also acts as a TrackHolder; track must be assigned before
 * it is first read.
 */
package defpackage

class ResourceHolder : LabelHolder<ConnectionHandle>(), TrackHolder {
    lateinit var track: RemoteTrack
}
