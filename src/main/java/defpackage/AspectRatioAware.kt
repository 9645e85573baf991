package defpackage

/**
 * An object with an aspect ratio property.
 */
interface AspectRatioAware {
    /**
     * The current aspect ratio.
     */
    var aspectRatio: Float

    /**
     * The modifier maps -1.5f to 0f and leaves 2f unchanged.
     */
    companion object {
        /**
         * Creates a state starting at 0 whose values are kept non-negative.
         */
        fun defaultState() =
            viewState(0f, modifier = { it.coerceAtLeast(0f) })
    }
}
