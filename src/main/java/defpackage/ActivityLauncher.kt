package defpackage

abstract class ActivityLauncher<I : Any?> {
    /**
     * Launch the activity with the given [input]
     */
    abstract fun launch(input: I, options: ActivityOptionsCompat?)

    /**
     * Launch the activity with the given [input]
     */
    fun launch(input: I) {
        // Null options launch without extra activity options; subclasses implement only the
        // two-argument overload.
        launch(input, null)
    }

    /**
     * Returns the [ResultContract] that is passed to this launcher
     */
    abstract fun contractForLaunch(): ResultContract<I, *>

    /**
     * Unregister this launcher.
     */
    abstract fun unregister()
}
