package defpackage

/**
 * It is open but has no members, so subclasses inherit only the type.
 */
internal open class EmptyHolder2
