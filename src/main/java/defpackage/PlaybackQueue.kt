/*
 * Sends track lists to a player controller that is fetched once at object initialization. enqueue
 * starts at the first track and throws on an empty list.
 */
package defpackage

object PlaybackQueue {
    @JvmField
    val manager: PlayerController = ComponentHolder.instance.get().player()

    fun enqueue(trackList: List<MediaTrack>) {
        play(trackList, trackList.first())
    }

    fun play(trackList: List<MediaTrack>, trackToPlay: MediaTrack) {
        PlaybackRequest.playTracks(manager, trackList, trackToPlay)
    }
}
