package defpackage

/**
 * An open, internal subclass of LegacyBase that declares no members of its own.
 */
internal open class LegacyWrapper : LegacyBase()
