/*
 * An identifiable list of remote tracks, with an optional shuffle-all block referenced by its id.
 */
package defpackage

public class TrackList(
  public override val id: String,
  public val shuffleAllButton: Block?,
  public val trackList: List<RemoteTrack>,
) : Identifiable3 {
  public class Block(
    public val blockId: String,
  )
}
