package defpackage

/**
 * Filter for components by name.
 */
public fun interface ComponentFilter {
    /**
     * Whether to filter in a component with a given name
     */
    public fun filter(componentName: String?): Boolean

    public companion object {
        /**
         * Shared instances, so each factory returns the same object every call; both ignore the
         * name, including null.
         */
        private val ALLOW_ALL = ComponentFilter { allowAllName(it) }
        private val DENY_ALL = ComponentFilter { denyAllName(it) }

        /** A [ComponentFilter] that rejects all components. */
        public fun denyAll(): ComponentFilter = DENY_ALL

        /** A [ComponentFilter] that allows all components. */
        public fun allowAll(): ComponentFilter = ALLOW_ALL

        private fun allowAllName(s: String?): Boolean = true

        private fun denyAllName(s: String?): Boolean = false

    }
}
