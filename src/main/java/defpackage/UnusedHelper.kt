/*
 * Declares an empty class with no members, supertype or constructor parameters.
 */
package defpackage

class UnusedHelper
