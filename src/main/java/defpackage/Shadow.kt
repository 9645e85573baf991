package defpackage

/**
 * Shadow parameters.
 * @param radius shadow radius
 * @param smoothing shadow smoothing
 */
class Shadow(val radius: Float = 0f, val smoothing: Float = 0f) {
    companion object {
        /**
         * Shared default with zero radius and zero smoothing.
         */
        @JvmField
        val ZERO = Shadow()
    }
}
