/*
 * A mutable start and end pair with no ordering check, which toString prints as MutableRange.
 */
package defpackage

class TextRange(start: Int, end: Int) {
    var end: Int
    var start: Int

    init {
        this.start = start
        this.end = end
    }

    override fun toString(): String {
        return "MutableRange(start=$start, end=$end)"
    }
}
