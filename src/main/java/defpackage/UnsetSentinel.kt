package defpackage

/**
 * Shared instance built with -1 and no second value.
 */
object UnsetSentinel : Versioned<Any>(-1, null)
