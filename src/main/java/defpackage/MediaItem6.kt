/*
 * Maps a media item onto CommonMediaTrack, with most overrides forwarding to this interface's own
 * properties or abstract accessors. The id property and imageUrl() build both the FullPlaylistId
 * behind playlistKey() and the PlayableItem, which also takes localPath().
 */
package defpackage

interface MediaItem6 : CommonMediaTrack {
    /**
     * Distinct from the id property: playlist() and media() read the property, not this function.
     */
    override fun id(): String

    val id: String

    fun imageUrl(): String

    override fun explicit(): Boolean = isExplicit

    override fun artist(): String? = artistName()

    fun playlist(): FullPlaylistId = FullPlaylistId(id, imageUrl())

    fun artistName(): String?

    fun description(): String

    override fun summary(): String = description()

    val title: String

    override fun displayTitle(): String = title

    val duration: Int

    override fun duration(): Int = duration

    override fun displayName(): String? = resolveDisplayName(this)

    override fun playlistKey(): String = playlist().value()

    fun tags(): List<Tag>?

    fun uploader(): Uploader?

    val isExplicit: Boolean

    interface Uploader {
        fun name(): String

        fun url(): String

        val id: String
    }

    interface Tag {
        val id: String
        val name: String
    }

    fun localPath(): String

    fun media(): PlayableItem = PlayableItem(id, imageUrl(), localPath())
}
