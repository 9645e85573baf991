/*
 * Contract for a target that holds an optional media source and an integer position.
 */
package defpackage

interface PlaybackTarget {
    fun setSource(mediaSource: MediaSource<*>?)
    fun currentSource(): MediaSource<*>?
    fun setPosition(position: Int)
    fun position(): Int
}
