/*
 * Radio channel row for the player list, with a play state. Equality and hash use uiId alone,
 * while isSameItem also compares name, station, image and state, so a diff sees the same row with
 * changed content.
 */
package defpackage

import java.util.Objects

data class RadioChannelPlayerItemUI(
    val uiId: String,

    val name: String,

    val stationName: String,

    val image: String?,

    override val state: PlayerControl.PlayState = PlayerControl.PlayState.STOP
) : ListItem, PlayerControl {

    /**
     * Computed once at construction from key(), so stableId always equals uiId.
     */
    private val stableKey: String = key()

    override fun key(): String {
        return uiId
    }

    override fun stableId(): String {
        return stableKey
    }

    fun isContentSame(item: ListItem): Boolean {
        return item is RadioChannelPlayerItemUI && (name == item.name && stationName == item.stationName && image == item.image)
    }

    override fun isSameItem(item: ListItem): Boolean {
        return item is RadioChannelPlayerItemUI && isContentSame(item) && state == item.state
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : PlayerControl> withState(state: PlayerControl.PlayState): T {
        // Returns this instance when the state is unchanged, otherwise a copy; the cast to T is
        // unchecked, so callers must ask for this type.
        return (if (this.state == state) this else copy(state = state)) as T
    }

    override fun id(): String {
        return key()
    }

    // Identity is the ui id only
    override fun equals(other: Any?): Boolean {
        if (other !is RadioChannelPlayerItemUI) return false
        return key() == other.key()
    }

    override fun hashCode(): Int {
        return Objects.hash(key())
    }
}
