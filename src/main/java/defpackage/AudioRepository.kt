/*
 * Contract for loading a remote track, which may yield null, and for reporting a play.
 */
package defpackage

public interface AudioRepository {

    public suspend fun loadTrack(track: RemoteTrack): RemoteTrack?

    public suspend fun reportPlay(ownerId: String, audioId: String)
}
