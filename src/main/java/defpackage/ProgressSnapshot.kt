/*
 * Holds a fixed progress, buffered and max triple, readable either as JVM fields or through
 * accessor methods.
 */
package defpackage

class ProgressSnapshot(
    @JvmField val progress: Int,
    @JvmField val buffered: Int,
    @JvmField val max: Int
) {
    fun bufferedValue(): Int {
        return buffered
    }

    fun maxValue(): Int {
        return max
    }

    fun progressValue(): Int {
        return progress
    }
}
