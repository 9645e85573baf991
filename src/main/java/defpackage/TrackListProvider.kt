package defpackage

/**
 * Tracks are returned as BaseHolder2 entries.
 */
public interface TrackListProvider {
  /**
   * Returns the list of tracks.
   *
   * @return list with tracks.
   */
  public fun items(): List<BaseHolder2>
}
