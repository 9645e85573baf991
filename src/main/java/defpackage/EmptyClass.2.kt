/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package defpackage

class EmptyClass
