/*
 * Supplies a set of strings through a single getter.
 */
package defpackage

internal interface StringSetProvider {
    fun getStrings(): Set<String>
}
