/*
 * Singleton whose toString returns the same text as kotlin.Unit.
 */
package defpackage

object UnitObject {
    override fun toString() = "kotlin.Unit"
}
