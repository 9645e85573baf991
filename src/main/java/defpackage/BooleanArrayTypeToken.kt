/*
 * Subclasses ValueHolder with BooleanArray as its type argument, declaring nothing else.
 */
package defpackage

class BooleanArrayTypeToken : ValueHolder<BooleanArray>()
