/*
 * Declares a contract reporting a width, a height and a visibility flag.
 */
package defpackage

interface Dimensions {
    public fun width(): Float

    public fun isVisible(): Boolean

    public fun height(): Float
}
