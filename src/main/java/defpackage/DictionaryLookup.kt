/*
 * Declares a lookup that returns a value, possibly null, for a name.
 */
package defpackage

interface DictionaryLookup {
    fun get(
        name: String
    ): Any?
}
