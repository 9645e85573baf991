/*
 * Marks APIs whose callers must explicitly opt in before the code compiles.
 */
package defpackage

@RequiresOptIn
annotation class RuntimeAnnotation
