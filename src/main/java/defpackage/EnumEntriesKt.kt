package defpackage

/**
 * Wraps the given enum entries into an [EnumEntries] list.
 */
internal fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> =
    EnumEntriesList(entries)
