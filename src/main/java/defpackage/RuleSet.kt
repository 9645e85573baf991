/*
 * Track source that matches a track when some rule's playlist id equals the track's id and owner.
 */
package defpackage

class RuleSet : LocalTrackSource {
    override val rules: Set<Rule> = mutableSetOf()
    /**
     * False whenever rules is empty.
     */
    override suspend fun matches(track: VkTrackLocal): Boolean =
        rules.firstOrNull { it.playlistId() == FullPlaylistId(track.id, track.ownerId()) } != null
}
