/*
 * Accumulates one insets builder across configure calls. Each call wraps the current builder in a
 * scope for one type, runs the block, and stores the rebuilt result, so later calls build on
 * earlier ones.
 */
package defpackage

@RuntimeMarker2
class InsetsConfig {
    @PublishedApi
    internal var builder = Insets.builder()

    fun configure(type: Int, f: InsetsScope.() -> Unit) {
        // A zero type selects nothing, so it is rejected with an exception before the builder
        // changes.
        require(type != 0) { "A type is required" }
        builder = InsetsScope(
            type = type,
            builder = builder,
        ).apply(f).build()
    }

    /**
     * Builds the type from named flags through the mask helper, then delegates to configure.
     */
    fun configureInsets(
        ime: Boolean = false,
        navigationBars: Boolean = false,
        statusBars: Boolean = false,
        systemGestures: Boolean = false,
        mandatorySystemGestures: Boolean = false,
        displayCutout: Boolean = false,
        captionBar: Boolean = false,
        tappableElement: Boolean = false,
        f: InsetsScope.() -> Unit,
    ) = configure(
        InsetsMaskHelper.mask(
            ime = ime,
            navigationBars = navigationBars,
            statusBars = statusBars,
            systemGestures = systemGestures,
            mandatorySystemGestures = mandatorySystemGestures,
            displayCutout = displayCutout,
            captionBar = captionBar,
            tappableElement = tappableElement,
        ),
        f,
    )
}
