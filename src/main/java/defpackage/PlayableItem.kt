/*
 * Contract for a playable item: mode, delay, easing and duration are expressions, and both action
 * lists may be null.
 */
package defpackage

interface PlayableItem {
    val mode: Expression<PlaybackMode>
    val delay: Expression<Long>
    val easing: Expression<Easing>
    val targetName: String
    val primaryActions: List<ItemAction>?
    val secondaryActions: List<ItemAction>?
    fun repetition(): Repetition
    fun getDuration(): Expression<Long>
    fun getId(): String
}
