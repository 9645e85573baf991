package defpackage

/**
 * Empty class.
 */
class EmptyHolder
