package defpackage

/**
 * Data class describing a [value] and its [index].
 *
 * @property index the index of the value.
 * @property value the value.
 */
public data class IndexedValue<out T>(public val index: Int, public val value: T)
