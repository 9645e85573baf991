/*
 * Holds a lyrics header's track, artist and optional cover, with hand-written equality, hashing
 * and toString that agree on all three fields.
 */
package defpackage

data class LyricsHeaderState(
    val track: String,
    val artist: String,
    val cover: String?,
) {
    /**
     * Compares the fields in order and stops at the first mismatch; a null cover equals only
     * another null cover.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LyricsHeaderState) {
            return false
        }

        when {
            this.track != other.track -> return false
            this.artist != other.artist -> return false
            this.cover != other.cover -> return false
            else -> return true
        }
    }

    /**
     * Folds the fields with the usual multiplier of 31 and hashes a null cover as 0, so equal
     * states always hash alike.
     */
    override fun hashCode(): Int {
        var result = track.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + (cover?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LyricsScreenHeaderState(track=$track, artist=$artist, cover=$cover)"
    }

}
