/*
 * Declares an empty class with no members or constructor parameters.
 */
package defpackage

class Placeholder16
