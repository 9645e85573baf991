package defpackage

/**
 * Runtime-retained marker annotation.
 */
annotation class RuntimeMarker {

    /**
     * Nested singleton with no members.
     */
    object Marker
}
