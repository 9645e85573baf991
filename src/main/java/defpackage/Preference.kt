/*
 * Pairs a string key with a nullable long; the boolean constructor stores true as 1L and false as
 * 0L.
 */
package defpackage

import kotlin.Long

@vs4
@l3e(l3e.abligurition.LIBRARY_GROUP)
data class Preference(val key: String, val value: Long?) {
  constructor(key: String, value: Boolean) : this(key, if (value) 1L else 0L)
}
