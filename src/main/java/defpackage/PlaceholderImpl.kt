/*
 * Adds no members; it is a public concrete subclass of NumberMathKt.
 */
package defpackage

public class PlaceholderImpl : NumberMathKt()
