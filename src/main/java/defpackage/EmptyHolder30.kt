/*
 * Declares a class with no members and only a default constructor.
 */
package defpackage

class EmptyHolder30
