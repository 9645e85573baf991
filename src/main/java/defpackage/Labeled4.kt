/*
 * Interface for anything that reports a text label through label().
 */
package defpackage

interface Labeled {
    fun label(): String
}
