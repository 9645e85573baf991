/*
 * Binds the generic value holder to IntArray and adds nothing else.
 */
package defpackage

class IntArrayType : ValueHolder<IntArray>()
