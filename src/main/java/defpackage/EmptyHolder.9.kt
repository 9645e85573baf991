/*
 * Declares a class with no members beyond its implicit no-argument constructor.
 */
package defpackage

class EmptyHolder
