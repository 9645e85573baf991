/*
 * Matches a track when its title or artist contains the term, ignoring case.
 */
package defpackage

class TrackTermFilter : TermFilter<RemoteTrack, String> {
    override fun matches(item: RemoteTrack, term: String): Boolean {
        // An empty term matches every track, since every string contains it.
        return item.title.contains(other = term, ignoreCase = true) ||
            item.artist().contains(other = term, ignoreCase = true)
    }
}
