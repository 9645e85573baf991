package defpackage

/**
 * Empty singleton marker.
 */
object Placeholder
