/*
 * Declares a class with no members or behavior of its own.
 */
package defpackage

class EmptyHolder40 {
}
