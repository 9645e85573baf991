/*
 * Holds one track entry with its owner, artists, album, chart position, access flags and the
 * source of its data. The nested types carry album access data, chart movement and either a plain
 * or a hashed source URL.
 */
package defpackage

class SectionItem(val id: String, val ownerId: String, val title: String, val subTitle: String?,
                  val ownerName: String, val artistList: List<IdNamePair>?, val albumInfo: AlbumInfo?,
                  val duration: Int, val coverUrl: String?, val explicit: Boolean,
                  val accessKey: String, val listeningHash: String?, val trackCode: String?,
                  val locked: Boolean, val focusInAlbum: Boolean, val chartInfo: ChartInfo?,
                  val source: Source) {

  /**
   * Joins owner and id with an underscore; for example, ownerId "5" and id "12" give "5_12".
   */
  val compositeId = "${ownerId}_$id"

  class AlbumInfo(val id: String, val ownerId: String, val accessHash: String)

  class ChartInfo(val position: Int, val state: PositionChange) {
    enum class PositionChange {
      TOP, UP, DOWN, NO_CHANGES
    }
  }

  sealed class Source(private val baseUrl: String?, val extractTime: Long) {
    /**
     * Remote always has a non-null url. Hashed returns the url it was built with, which may be
     * null, next to urlHash.
     */
    open val url: String? get() = baseUrl
    class Remote(override val url: String, extractTime: Long) : Source(url, extractTime)
    class Hashed(url: String?, extractTime: Long, val urlHash: String) : Source(url, extractTime)
  }

}
