/*
 * Pairs a string id with its string value, with data-class equality.
 */
package defpackage

data class KeyValueCacheEntity(
    val id: String,
    val value_: String
)
