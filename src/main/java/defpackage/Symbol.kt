/*
 * Named marker whose string form is exactly its given name.
 */
package defpackage

internal class Symbol(val symbol: String) {
    override fun toString() = symbol
}
