/*
 * Internal contract for types that supply a String through label().
 */
package defpackage

internal interface Labeled {

    fun label(): String

}
