/*
 * Describes one edited region between two strings as a start offset plus counts of added and
 * removed characters. The companion diff finds it by trimming the shared prefix and suffix. When
 * the left string is longer, it diffs the strings in reverse order and swaps the two counts.
 * Equality, hashing and the string form all use the three fields.
 */
package defpackage

class TextDiff(
    @JvmField val start: Int,
    @JvmField val added: Int,
    @JvmField val removed: Int
) {
    companion object {
        // Finds the changed region by skipping the common prefix and the common suffix of both strings.
        fun diff(left: String, right: String): TextDiff {
            if (left.length > right.length) {
                // Diff the other way round and swap added and removed.
                val swapped: TextDiff = diff(right, left)
                return TextDiff(swapped.startOffset(), swapped.removedCount(), swapped.addedCount())
            }
            var rightEnd: Int = right.length - 1
            val lengthDelta: Int = right.length - left.length
            var prefix: Int = 0
            // The prefix stops at right.length - 1 and at left.length, so it never indexes past
            // either string.
            while (prefix < rightEnd && prefix < left.length && left[prefix] == right[prefix]) {
                prefix++
            }
            // Walks the suffix backwards, shifting the left index by lengthDelta so both indices
            // sit the same distance from their ends. It stops before reaching the prefix in left.
            while (rightEnd - lengthDelta >= prefix && left[rightEnd - lengthDelta] == right[rightEnd]) {
                rightEnd--
            }
            // rightEnd now marks the exclusive end of the changed part of right.
            rightEnd++
            val addedCount: Int = rightEnd - prefix
            // Removed is added minus the length gap. For left "abc" and right "abXc", prefix is 2
            // and end is 3, which gives TextDiff(2, 1, 0).
            return TextDiff(prefix, addedCount, addedCount - lengthDelta)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (!(other is TextDiff)) {
            return false
        }
        return start == other.start && added == other.added && removed == other.removed
    }

    fun startOffset(): Int {
        return start
    }

    fun addedCount(): Int {
        return added
    }

    fun removedCount(): Int {
        return removed
    }

    override fun hashCode(): Int {
        // Mixes the fields with multiplier 31 so that equal diffs, as equals defines them, get
        // equal hashes.
        return (((start * 31) + added) * 31) + removed
    }

    override fun toString(): String {
        return "TextDiff(start=" + start + ", added=" + added + ", removed=" + removed + ")"
    }
}
